package com.quarivik.supercleaner.core;

/** The user's on/off switches of the advice notifications, all on until turned off. */
public final class FeatureSwitch {

    public static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static final PreferenceStore store = PreferenceStore.Companion.openStore(StringDecoder.decode(""));

    public static final String adviseNotifyEnabledKey = StringDecoder.decode("");

    public static final String SWITCH_ADVICE_ANTI_VIRUS = StringDecoder.decode("");

    public static final String cpuCoolerSwitch = StringDecoder.decode("");

    public static final String KEY_SMART_BATTERY_ADVICE = StringDecoder.decode("");

    public static final String clipboardPromptKey = StringDecoder.decode("");

    private FeatureSwitch() {
    }

    // Whether advice notifications are on at all
    public final boolean isEnabled() {
        return store.getBoolean(adviseNotifyEnabledKey, true);
    }
}
