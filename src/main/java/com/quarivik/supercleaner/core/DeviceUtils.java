package com.quarivik.supercleaner.core;

import android.content.res.Resources;

/** Facts about the device. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A tablet: its smallest screen side is at least 600 dp. */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
