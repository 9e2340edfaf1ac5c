package com.quarivik.supercleaner.core;

/** The ad layer's logger. */
public final class AdLogManager {
    public static final AdLogManager INSTANCE = new AdLogManager();

    private AdLogManager() {
    }
}
