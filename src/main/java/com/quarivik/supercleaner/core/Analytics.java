package com.quarivik.supercleaner.core;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's event log: an event name with its key/value pairs. The analytics service it reported to is not part of
 * this program, so events go to the Android log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String event, String... params) {
        Log.i(TAG, event + (params == null ? "" : Arrays.toString(params)));
    }

    public static void logEventWithParams(String event, String... params) {
        logEvent(event, params);
    }

    public static void log(String event, String... params) {
        logEvent(event, params);
    }

    public static void track(String event, String... params) {
        logEvent(event, params);
    }
}
