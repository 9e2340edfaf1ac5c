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
        ValueAnimator valueAnimator = this.view.animator;
        if (valueAnimator == null) {
            Preconditions2.throwUninitialized(StringDecoder.decode(""));
            throw null;
        } else {
            valueAnimator.setStartDelay(0L);
            valueAnimator = this.view.animator;
            if (valueAnimator == null) {
                Preconditions2.throwUninitialized(StringDecoder.decode(""));
                throw null;
            } else {
                CommonUtils.setLinearInterpolator(valueAnimator);
                valueAnimator = this.view.animator;
                if (valueAnimator == null) {
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                }
                valueAnimator.setRepeatCount(-1);
                valueAnimator = this.view.animator;
                if (valueAnimator == null) {
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                } else {
                    valueAnimator.start();
                }
            }
        }
    }

    public SpinnerAnimatorListener(SpinningView view) {
        super();
        this.view = view;
    }
}
