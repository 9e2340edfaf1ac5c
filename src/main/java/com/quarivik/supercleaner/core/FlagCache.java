/*
 * Process-wide static map from String keys to Boolean flags; NONE is simply null.
 */
package com.quarivik.supercleaner.core;

import java.util.HashMap;

/**
 * FLAG 开关缓存
 */
public final class FlagCache {

    public static final FlagCache NONE = null;

    public static final HashMap<String, Boolean> cache = new HashMap<>();

}
