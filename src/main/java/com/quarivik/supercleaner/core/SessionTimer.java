package com.quarivik.supercleaner.core;

/** When the CPU cooler last ran (the CPU cooler screens keep it). */
public final class SessionTimer {

    public static final String PREFS_NAME = StringDecoder.decode("");

    public static final String KEY_SESSION_START_TIME = StringDecoder.decode("");

    private SessionTimer() {
    }

    public static long getSessionStartTime() {
        return PreferenceStore.Companion.openStore(PREFS_NAME).getLong(KEY_SESSION_START_TIME, 0L);
    }
}
