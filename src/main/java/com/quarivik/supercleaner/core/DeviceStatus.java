/*
 * Reports whether the keyguard is currently locked, and gives false when the KeyguardManager
 * service is unavailable.
 */
package com.quarivik.supercleaner.core;

import android.app.KeyguardManager;
import android.content.Context;

/** State of the device. */
public final class DeviceStatus {

    private DeviceStatus() {
    }

    public static boolean isScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) AppContext2.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
