package com.quarivik.supercleaner.core;

/** Tells whether the app runs in its special (debug) mode, as its configuration says. */
public final class ProcessChecker {

    private ProcessChecker() {
    }

    public static boolean isSpecialMode() {
        return AppConfig.config != null && AppConfig.config.debugEnabled;
    }
}
