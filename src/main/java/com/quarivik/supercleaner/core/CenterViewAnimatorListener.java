/*
 * An animator listener that sets a CenterView's forward flag to the opposite of its backward flag
 * and notifies the view's callback when an animation starts. When the animation ends, it asks the
 * view to refresh 3.1 seconds later unless the view is already running.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.main.home.center.clean.CenterView;

public final class CenterViewAnimatorListener extends AnimatorListenerAdapter {
    public final CenterView centerView;

    public CenterViewAnimatorListener(CenterView centerView) {
        super();
        this.centerView = centerView;
    }

    public static final void tryStartRefresh(CenterView centerView) {
        Preconditions2.checkNotNullParameter(centerView, StringDecoder.decode("GwUfGlBW"));
        if (!centerView.isRunning) {
            centerView.startRefresh();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.centerView.forward = !this.centerView.backward;
        // Clearing every queued message first means only the latest animation end schedules a
        // refresh, so back-to-back animations don't pile up delayed refreshes.
        this.centerView.handler.removeCallbacksAndMessages(null);
        this.centerView.handler.postDelayed(() -> tryStartRefresh(this.centerView), 3100L);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.centerView.forward = !this.centerView.backward;
        CenterView.Callback callback = this.centerView.callback;
        if (callback != null) {
            callback.onStart();
        }
    }
}
