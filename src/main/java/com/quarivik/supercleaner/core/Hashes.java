package com.quarivik.supercleaner.core;

/**
 * Hash code helpers.
 */
public final class Hashes {

    private Hashes() {
    }

    // Adds the value's hash to the running result, then multiplies by the factor.
    public static int combine(Object value, int result, int factor) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }
}
