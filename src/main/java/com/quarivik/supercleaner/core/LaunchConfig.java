package com.quarivik.supercleaner.core;

/**
 * Launch-time switches read by the lock-screen pages (whether to dismiss or show over the keyguard) and by the
 * permission request screen (a target permission that leaves the overlay permission out). All are off by default.
 */
public final class LaunchConfig {
    public static final LaunchConfig INSTANCE = new LaunchConfig();
    public static String targetPermission;

    public boolean enabled;
    public boolean skipped;
    public boolean disabled;
    public boolean testMode;

    private LaunchConfig() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
