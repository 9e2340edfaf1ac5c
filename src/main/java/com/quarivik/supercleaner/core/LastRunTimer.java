package com.quarivik.supercleaner.core;

/** When the battery saver last ran (its optimisation); a run this recent leaves nothing to optimise. */
public final class LastRunTimer {
    public static final String prefsName = "battery_saver";
    public static final String lastRunTimeKey = "last_run_time";

    private LastRunTimer() {
    }

    public static long getLastRunTime() {
        return PreferenceStore.Companion.openStore(prefsName).getLong(lastRunTimeKey, 0L);
    }
}
