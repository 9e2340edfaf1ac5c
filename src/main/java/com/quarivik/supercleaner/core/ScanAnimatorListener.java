/*
 * Loops a ScanView's scan animation by reacting to each animation end. While the view's scanning
 * flag is set, the same animator starts again. Once the flag is cleared, the animator is
 * cancelled, progress returns to zero, the view is redrawn and any listener is told the scan
 * stopped.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.oh.app.main.home.center.clean.ScanView;

public final class ScanAnimatorListener extends AnimatorListenerAdapter {

    public final ScanView view;
    public ScanAnimatorListener(ScanView scanView) {
        this.view = scanView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (view.scanning) {
            ValueAnimator valueAnimator = view.scanAnimator;
            // A missing animator is treated as a broken state: fail is called, and throw null
            // raises a NullPointerException if fail returns.
            if (valueAnimator == null) {
                Preconditions2.fail(StringDecoder.decode(""));
                throw null;
            }
            valueAnimator.start();
            return;
        }
        ValueAnimator valueAnimator = view.scanAnimator;
        if (valueAnimator == null) {
            Preconditions2.fail(StringDecoder.decode(""));
            throw null;
        }
        valueAnimator.cancel();
        view.progress = 0.0f;
        view.invalidate();
        ScanView.ScanListener callback = view.scanListener;
        if (callback != null) {
            callback.onScanStop();
        }
    }
}
