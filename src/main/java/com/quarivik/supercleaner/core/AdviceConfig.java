package com.quarivik.supercleaner.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The advice settings of the remote config: each value is found by its path of keys, and a value that is
 * missing (or of another type) gives the default. The remote config that filled it is not part of this
 * program, so until a config is put into {@link #config} the defaults hold.
 */
public final class AdviceConfig {

    public static final Map<String, Object> config = new HashMap<>();

    private AdviceConfig() {
    }

    public static int getInt(int defaultValue, String... path) {
        Object value = CommonUtils2.getNestedValue(config, path);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static float getFloat(float defaultValue, String... path) {
        Object value = CommonUtils2.getNestedValue(config, path);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public static boolean check(boolean defaultValue, String... path) {
        Object value = CommonUtils2.getNestedValue(config, path);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
