package com.quarivik.supercleaner.core;

import java.util.Map;

/** Reads values out of nested config maps. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The string found by following the keys through nested maps, or the default when there is none. */
    public static String getString(Map<?, ?> map, String defaultValue, String... keys) {
        Object value = map;
        for (String key : keys) {
            if (!(value instanceof Map)) {
                return defaultValue;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value instanceof String ? (String) value : defaultValue;
    }
}
