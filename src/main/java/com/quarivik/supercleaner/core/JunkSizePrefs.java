package com.quarivik.supercleaner.core;

/** Where the junk scan keeps the size of the junk it last found: JunkFeatureSwitch's store and key. */
public final class JunkSizePrefs {

    public static final String prefName = JunkFeatureSwitch.prefsName;

    public static final String junkSizeKey = JunkFeatureSwitch.foundSizeKey;

    private JunkSizePrefs() {
    }
}
