package com.quarivik.supercleaner.core;

/** The phone boost's state: a boost that ran in the last two minutes still holds. */
public final class PhoneBoostState {
    public static final PhoneBoostState INSTANCE = new PhoneBoostState();
    public static final String prefsName = "phone_boost";
    public static final String lastBoostTimeKey = "last_boost_time";
    public static final long BOOST_VALID_MS = 120000L;

    public boolean isBoosting() {
        long lastBoost = PreferenceStore.Companion.openStore(prefsName).getLong(lastBoostTimeKey, 0L);
        return System.currentTimeMillis() - lastBoost < BOOST_VALID_MS;
    }

    // A phone boost is worth advising when no boost still holds
    public boolean needsBoost() {
        return !isBoosting();
    }
}
