/*
 * Once a SpinningView's animator finishes a run, restarts it with no start delay, a linear
 * interpolator and infinite repeats, so spinning continues without a break.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.oh.app.modules.antivirus.view.SpinningView;

public final class SpinnerAnimatorListener
        extends AnimatorListenerAdapter {

    public final SpinningView view;

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's animator must be set before this listener fires; otherwise throwUninitialized
        // throws.
        if (this.view.animator == null) {
            Preconditions2.throwUninitialized(StringDecoder.decode(""));
            throw null;
        }
        this.view.animator.setStartDelay(0L);
        CommonUtils.setLinearInterpolator(this.view.animator);
        this.view.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.view.animator.start();
    }

    public SpinnerAnimatorListener(SpinningView view) {
        super();
        this.view = view;
    }
}
