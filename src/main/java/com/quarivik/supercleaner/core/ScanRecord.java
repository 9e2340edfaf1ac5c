package com.quarivik.supercleaner.core;

/** When the last virus scan ran (kept by the antivirus scan). */
public final class ScanRecord {

    public static final String PREFS_NAME = StringDecoder.decode("");

    public static final String LAST_SCAN_TIME_KEY = StringDecoder.decode("");

    private ScanRecord() {
    }

    public static long getLastTime() {
        return PreferenceStore.Companion.openStore(PREFS_NAME).getLong(LAST_SCAN_TIME_KEY, 0L);
    }
}
