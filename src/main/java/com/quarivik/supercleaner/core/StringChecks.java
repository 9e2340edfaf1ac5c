package com.quarivik.supercleaner.core;

/** Argument checks of the string split helpers. */
public final class StringChecks {
    private StringChecks() {
    }

    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
