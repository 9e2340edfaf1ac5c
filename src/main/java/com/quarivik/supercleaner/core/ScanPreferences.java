package com.quarivik.supercleaner.core;

/** The antivirus card's settings: LAST_TIME_KEY holds when the card was last opened. */
public final class ScanPreferences {

    public static final PreferenceStore INSTANCE = PreferenceStore.Companion.openStore(StringDecoder.decode(""));

    public static final String LAST_TIME_KEY = StringDecoder.decode("");

    private ScanPreferences() {
    }
}
