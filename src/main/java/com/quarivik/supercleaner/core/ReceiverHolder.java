package com.quarivik.supercleaner.core;

import android.app.Activity;

/**
 * Holds the activity an action starts its screen from.
 */
public final class ReceiverHolder {

    public final Activity activity;

    public ReceiverHolder(Activity activity) {
        this.activity = activity;
    }
}
