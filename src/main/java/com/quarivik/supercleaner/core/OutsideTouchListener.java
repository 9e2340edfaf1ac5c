package com.quarivik.supercleaner.core;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the interstitial screen's own layout, outside the ad, closes it. */
public final class OutsideTouchListener implements View.OnTouchListener {
    public final InterstitialAdActivity activity;

    public OutsideTouchListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return InterstitialAdActivity.onTouchOutside(activity, v, event);
    }
}
