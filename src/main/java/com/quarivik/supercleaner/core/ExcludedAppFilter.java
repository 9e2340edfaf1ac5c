package com.quarivik.supercleaner.core;

import android.content.pm.PackageManager;

/**
 * The app manager's record: which listed apps are gone from the device, and (under prefsName / cleanedSizeKey)
 * the size it cleaned.
 */
public final class ExcludedAppFilter {
    public static final ExcludedAppFilter INSTANCE = new ExcludedAppFilter();

    public static final String prefsName = "app_manager";
    public static final String cleanedSizeKey = "cleaned_size";

    private ExcludedAppFilter() {
    }

    // True when the package is no longer installed, so it leaves the list.
    public boolean isExcluded(String packageName) {
        try {
            AppContext2.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
