package com.quarivik.supercleaner.core;

import android.os.Build;

/** Facts about the device. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The device model. */
    public static String info() {
        return Build.MODEL;
    }
}
