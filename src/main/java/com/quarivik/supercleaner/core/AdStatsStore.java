package com.quarivik.supercleaner.core;

/** Preferences file with the display time and count of the ads per placement. */
public final class AdStatsStore {
    public static final String PREFS_NAME = "ad_stats";

    private AdStatsStore() {
    }
}
