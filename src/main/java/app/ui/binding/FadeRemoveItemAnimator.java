package app.ui.binding;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 移除条目时淡出（DefaultItemAnimator 的移除动画即为淡出）
 */
public class FadeRemoveItemAnimator extends DefaultItemAnimator {
}
