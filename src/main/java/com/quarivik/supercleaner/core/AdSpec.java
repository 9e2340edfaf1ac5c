package com.quarivik.supercleaner.core;

/** The spec an AdSlotConfig is made for. */
public final class AdSpec {
    private AdSpec() {
    }
}
