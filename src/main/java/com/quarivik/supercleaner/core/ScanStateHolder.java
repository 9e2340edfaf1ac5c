/*
 * Holds a running flag for a scan, read and set through this pair.
 */
package com.quarivik.supercleaner.core;

public interface ScanStateHolder {
    boolean isRunning();
    void setRunning(boolean isRun);
}
