package com.quarivik.supercleaner.core;

/** Where the junk scan keeps the size of the junk it last found (prefName, junkSizeKey). */
public final class PeriodicGuard {

    public static final String prefName = StringDecoder.decode("");

    public static final String junkSizeKey = StringDecoder.decode("");

    private PeriodicGuard() {
    }
}
