package com.quarivik.supercleaner.core;

import android.app.Application;

/** The name of the process the code runs in. */
public final class ProcessInfo {

    private ProcessInfo() {
    }

    public static String getCurrentName() {
        return Application.getProcessName();
    }
}
