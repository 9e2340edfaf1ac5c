package com.quarivik.supercleaner.core;

import android.app.Application;

/** The registry entry of an Application. */
public final class ApplicationEntry {
    public final Application application;

    public ApplicationEntry(Application application) {
        this.application = application;
    }
}
