/*
 * Casts parsed JSON values to Map or List without checking their element types.
 */
package com.quarivik.supercleaner.core;

import java.util.List;
import java.util.Map;

/** Unchecked casts of parsed JSON containers. */
public final class Casts {
    private Casts() {
    }

    @SuppressWarnings("unchecked")
    public static Map<Object, Object> asMap(Object value) {
        // A value that is not a Map throws ClassCastException here; null passes through as null.
        return (Map<Object, Object>) value;
    }

    @SuppressWarnings("unchecked")
    public static List<Object> asList(Object value) {
        return (List<Object>) value;
    }
}
