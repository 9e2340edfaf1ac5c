package com.quarivik.supercleaner.core;

/** A loaded ad as the analytics see it: the slot config it came from. */
public class AdEvent {
    public final AdSlotConfig config;

    public AdEvent(AdSlotConfig config) {
        this.config = config;
    }
}
