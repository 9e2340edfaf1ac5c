/*
 * Animator listener that, when a ripple animation ends, posts a decrement of the RippleView's
 * active ripple count to the view.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.main.home.center.clean.RippleView;

public final class RippleEndListener extends AnimatorListenerAdapter {
    public final RippleView ripple;

    public static final void decrementActiveRipples(RippleView rippleView) {
        Preconditions2.checkNotNullParameter(rippleView, StringDecoder.decode(""));
        --rippleView.activeRipples;
    }

    public RippleEndListener(RippleView rippleView) {
        super();
        this.ripple = rippleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Posting runs the decrement later on the view's thread rather than inside the end
        // callback itself.
        this.ripple.post(() -> decrementActiveRipples(this.ripple));
    }
}
