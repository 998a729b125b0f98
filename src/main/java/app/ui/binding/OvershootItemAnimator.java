/*
 * RecyclerView item animator that keeps DefaultItemAnimator's stock add, remove, move and change
 * animations.
 */
package app.ui.binding;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 列表条目动画（DefaultItemAnimator 不支持自定义插值器，这里沿用其默认动画）
 */
public class OvershootItemAnimator extends DefaultItemAnimator {

    public OvershootItemAnimator(Interpolator interpolator) {
    }
}
