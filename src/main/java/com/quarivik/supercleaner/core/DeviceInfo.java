package com.quarivik.supercleaner.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/** Facts about the device. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The device model. */
    public static String info() {
        return Build.MODEL;
    }

    /** Whether the system counts this device as one with little memory. */
    public static boolean isLowMemoryDevice() {
        ActivityManager activityManager = (ActivityManager) AppContext2.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
