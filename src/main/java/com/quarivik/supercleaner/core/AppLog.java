/*
 * Writes debug messages to Android's log, every one under the single TAG.
 */
package com.quarivik.supercleaner.core;

import android.util.Log;

/** The app's debug log. */
public final class AppLog {
    /**
     * Decoded once, when the class initialises.
     */
    private static final String TAG = StringDecoder.decode("");

    private AppLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
