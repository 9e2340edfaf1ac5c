package com.quarivik.supercleaner.core;

/** The app's own preferences: the user token the config server hands out (ConfigClient), kept in memory too. */
public final class AppPrefs {
    public static final AppPrefs INSTANCE = new AppPrefs();

    public static final String PREFS_NAME = "app_prefs";
    public static final String KEY_TOKEN = "token";

    /** The token in memory; null until read or received. */
    public static String token;

    private AppPrefs() {
    }

    /** The user id the server knows this install by: the token it handed out, "" before it did. */
    public String getUserId() {
        if (token == null) {
            token = PreferenceStore.Companion.openStore(PREFS_NAME).getString(KEY_TOKEN, "");
        }
        return token;
    }
}
