/*
 * Holds static values resolved once at class load: a decoded prefix string and a PreferenceStore
 * opened under a decoded name.
 */
package com.quarivik.supercleaner.core;

public final class Constants {

    public static final PreferenceStore KEY;

    @SuppressWarnings("WeakerAccess")
    public static final String PREFIX;

    static {
        StringDecoder.decode("");
        PREFIX = StringDecoder.decode("");
        KEY = PreferenceStore.Companion
                .openStore(StringDecoder.decode(""));
    }

}
