package com.quarivik.supercleaner.core;

import android.util.Log;

/** Prints a message to the Android log under a tag when the app's configuration has logging on. */
public final class LogPrinter {

    private LogPrinter() {
    }

    public static void print(String message, String tag) {
        if (AppConfig.config == null || AppConfig.config.logEnabled) {
            Log.d(tag, message);
        }
    }
}
