/*
 * Provides a base view for animations driven by one linear ValueAnimator that runs from 0 to 1
 * over 500 ms. Subclasses choose the repeat count and mode, and they receive each update, each
 * repeat and a call just before the start through abstract hooks. restart() replaces any running
 * animator with a new one.
 */
package com.app.rr.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class LVBase extends View {

    public ValueAnimator animator;


    public LVBase(Context context) {
        this(context, null);
    }

    public LVBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setup runs inside the superclass constructor, before the subclass's own field
        // initializers run; a field a subclass assigns in setup can therefore be reset by its
        // initializer.
        setup();
    }

    protected abstract void setup();

    /**
     * Each call builds a brand-new animator and drops the old one once it has stopped.
     */
    public void restart() {
        stopAnimation();
        startAnimation(0, 1.0F, 500L);
    }

    /**
     * The repeat count is zeroed before cancel and end so no further repeat cycle starts; the
     * second pass runs only when getIdleState returns 0.
     */
    public void stopAnimation() {
        if (this.animator != null) {
            clearAnimation();
            this.animator.setRepeatCount(0);
            this.animator.cancel();
            this.animator.end();
            if (this.getIdleState() == 0) {
                this.animator.setRepeatCount(0);
                this.animator.cancel();
                this.animator.end();
            }
        }
    }

    private ValueAnimator startAnimation(float from, float to, long duration) {

        this.animator = ValueAnimator.ofFloat(from, to);
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setRepeatCount(getRepeatCount());
        // Only RESTART or REVERSE are applied; any other value leaves the animator's default,
        // which is RESTART.
        if (ValueAnimator.RESTART == getRepeatMode())
            this.animator.setRepeatMode(ValueAnimator.RESTART);
        else if (ValueAnimator.REVERSE == getRepeatMode())
            this.animator.setRepeatMode(ValueAnimator.REVERSE);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onUpdate(animation);
            }
        });
        // Of the lifecycle callbacks, only the repeat is forwarded to a subclass hook.
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onRepeat(animation);
            }
        });

        // The animator was just created, so it is never running here, and prepareStart is always
        // called right before start.
        if (!animator.isRunning()) {
            prepareStart();
            this.animator.start();
        }
        return animator;
    }

    protected abstract int getIdleState();

    protected abstract int getRepeatMode();

    protected abstract int getRepeatCount();

    protected abstract void onRepeat(Animator animation);

    protected abstract void onUpdate(ValueAnimator animation);

    protected abstract void prepareStart();

    /**
     * Rounds to the nearest pixel; for example, 10 dp at density 2.5 gives (int)(25 + 0.5) = 25.
     */
    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
