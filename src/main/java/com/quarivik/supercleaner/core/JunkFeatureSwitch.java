package com.quarivik.supercleaner.core;

/**
 * The junk-clean state the home panel and the junk-clean entry choose by: cleaned lately (enabled), a fresh scan result
 * with junk waiting to be cleaned (optional), or neither. It keeps the last scan result, the last clean and the total
 * size cleaned so far.
 */
public final class JunkFeatureSwitch {
    public static final JunkFeatureSwitch INSTANCE = new JunkFeatureSwitch();
    public static final String prefsName = "junk_clean";
    public static final String junkSizeKey = "cleaned_junk_size";
    public static final String lastCleanTimeKey = "last_clean_time";
    public static final String foundSizeKey = "found_junk_size";
    public static final String scanTimeKey = "last_scan_time";
    // A clean or a scan result counts for ten minutes.
    public static final long VALID_MS = 10 * 60 * 1000L;

    public static PreferenceStore prefs() {
        return PreferenceStore.Companion.openStore(prefsName);
    }

    public boolean isEnabled() {
        return System.currentTimeMillis() - prefs().getLong(lastCleanTimeKey, 0L) < VALID_MS;
    }

    public boolean isOptional() {
        PreferenceStore prefs = prefs();
        long scanTime = prefs.getLong(scanTimeKey, 0L);
        return prefs.getLong(foundSizeKey, 0L) > 0L && scanTime > prefs.getLong(lastCleanTimeKey, 0L)
                && System.currentTimeMillis() - scanTime < VALID_MS;
    }
}
