package com.quarivik.supercleaner.core;

import android.os.Build;

/** Reports the device profile (brand, model, system version) once, when the process first touches it. */
public final class ProfileReporter {
    public static final ProfileReporter INSTANCE = new ProfileReporter();

    private ProfileReporter() {
        Analytics.logEvent(StringDecoder.decode(""), Build.BRAND, Build.MODEL, String.valueOf(Build.VERSION.SDK_INT));
    }
}
