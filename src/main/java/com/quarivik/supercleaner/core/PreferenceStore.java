/*
 * Caches one PreferenceStore per name and reads and writes typed values in the SharedPreferences
 * file of that name, fetched from AppContext2's context on every call. Each getter and setter
 * prefixes its key with its type name, and every write goes through apply.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named settings store kept in SharedPreferences: PreferenceStore.Companion.openStore(name).
 * Each value type has its own key space, so an int and a long saved under the same key do not clash.
 */
public final class PreferenceStore {

    public static final Companion Companion = new Companion();

    /**
     * Guarded by its own monitor in openStore; entries are never removed, so a name always yields
     * the same instance.
     */
    private static final Map<String, PreferenceStore> stores = new HashMap<>();

    public final String name;

    private PreferenceStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return AppContext2.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final int getInt(String key, int defaultValue) {
        // Example: putInt("count", 3) stores under "int:count", so getLong("count", 0L) reads
        // "long:count" and returns its default of 0.
        return prefs().getInt("int:" + key, defaultValue);
    }

    public final void putInt(String key, int value) {
        // apply saves to disk asynchronously, while the in-memory value is visible to the next
        // read at once.
        prefs().edit().putInt("int:" + key, value).apply();
    }

    public final long getLong(String key, long defaultValue) {
        return prefs().getLong("long:" + key, defaultValue);
    }

    public final void putLong(String key, long value) {
        prefs().edit().putLong("long:" + key, value).apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean("boolean:" + key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean("boolean:" + key, value).apply();
    }

    public final String getString(String key, String defaultValue) {
        return prefs().getString("string:" + key, defaultValue);
    }

    public final void putString(String key, String value) {
        prefs().edit().putString("string:" + key, value).apply();
    }

    public static final class Companion {

        public final PreferenceStore openStore(String name) {
            synchronized (stores) {
                PreferenceStore store = stores.get(name);
                if (store == null) {
                    store = new PreferenceStore(name);
                    stores.put(name, store);
                }
                return store;
            }
        }
    }
}
