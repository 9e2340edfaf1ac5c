/*
 * Keeps a static map from each Application to its ApplicationEntry; register adds or replaces one
 * pair while holding the class lock.
 */
package com.quarivik.supercleaner.core;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/** Keeps an entry for each Application that registered itself. */
public final class ApplicationRegistry {
    public static final Map<Application, ApplicationEntry> entries = new HashMap<>();

    private ApplicationRegistry() {
    }

    /**
     * Registering the same Application twice keeps only the later entry.
     */
    public static synchronized void register(Application application, ApplicationEntry entry) {
        entries.put(application, entry);
    }
}
