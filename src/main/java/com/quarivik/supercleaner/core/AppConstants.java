/*
 * Holds a singleton instance and two string tags, each produced by the shared string decoder when
 * the class loads.
 */
package com.quarivik.supercleaner.core;

public final class AppConstants {
    public static final AppConstants INSTANCE;

    public static final String PRIMARY_TAG = StringDecoder.decode("");

    public static final String SECONDARY_TAG = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        INSTANCE = new AppConstants();
    }
}
