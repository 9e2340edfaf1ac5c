package com.quarivik.supercleaner.core;

/** Whether the app's background service may be used now. */
public final class ServiceGate {
    public static final ServiceGate INSTANCE = new ServiceGate();

    public volatile boolean available = true;

    public boolean isAvailable() {
        return available;
    }
}
