package com.quarivik.supercleaner.core;

/** Preferences of the smart locker: its switches and when its screen was left. */
public final class LockerPrefs {
    public static final LockerPrefs INSTANCE = new LockerPrefs();

    public static final String PREFS_NAME = "smart_locker";
    public static final String KEY_LAST_EXIT_TIME = "last_exit_time";
    public static final String KEY_NEWS_MODE_ENABLED = "news_mode_enabled";
    public static final String KEY_LOCKER_MODE_ENABLED = "locker_mode_enabled";

    private LockerPrefs() {
    }
}
