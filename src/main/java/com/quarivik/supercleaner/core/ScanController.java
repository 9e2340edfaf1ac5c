package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** Runs a scan and keeps the listeners that follow it. */
public class ScanController {
    public final List<ScanManager.Listener> listeners = new ArrayList<>();

    public void addListener(ScanManager.Listener listener) {
        listeners.add(listener);
    }
}
