package com.quarivik.supercleaner.core;

/** The scan manager's listener type: told of a scan's progress by the scan controller it is added to. */
public final class ScanManager {

    private ScanManager() {
    }

    public interface Listener {
    }
}
