package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Ends the fade-out of the charging header when the power is (dis)connected: it switches the panel
 * to the new charging state, refreshes its texts and fades the header back in.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final ChargingPanel panel;
    public final boolean charging;

    public FadeListener(ChargingPanel panel, boolean charging) {
        this.panel = panel;
        this.charging = charging;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.isCharging = charging;
        panel.refresh();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(panel.container, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.start();
    }
}
