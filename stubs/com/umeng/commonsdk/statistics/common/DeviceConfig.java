// Stand-in for the Umeng analytics SDK's device info (the SDK is not served): gives no device id.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getDeviceIdForGeneral(Context context) {
        return "";
    }
}
