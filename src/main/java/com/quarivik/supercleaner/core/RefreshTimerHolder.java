package com.quarivik.supercleaner.core;

import java.util.Timer;

/**
 * Holds the timer that polls for a permission the user grants in the system settings.
 */
public final class RefreshTimerHolder {

    public Timer timer;
}
