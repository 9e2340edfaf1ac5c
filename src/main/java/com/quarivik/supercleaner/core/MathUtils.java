package com.quarivik.supercleaner.core;

/** Number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Rounds to the nearest int; NaN cannot be rounded. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
