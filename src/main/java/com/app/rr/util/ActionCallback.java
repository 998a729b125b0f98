/*
 * Transition screens call this when done, with an image view and the result text.
 */
package com.app.rr.util;

import android.widget.ImageView;

/**
 * 过渡动画结束后通知宿主页面显示结果
 */
public interface ActionCallback {
    void onTransitionEnd(ImageView view, String text);
}
