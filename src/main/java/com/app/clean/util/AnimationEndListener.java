/*
 * Animation.AnimationListener whose start, end and repeat callbacks all have empty bodies, so a
 * subclass overrides only the ones it needs.
 */
package com.app.clean.util;

import android.view.animation.Animation;

/**
 * 只关心动画结束的监听
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
