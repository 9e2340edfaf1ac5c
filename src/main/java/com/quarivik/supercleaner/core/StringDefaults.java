/*
 * Supplies decoded text constants and orDefault, which swaps an empty string for DEFAULT_TEXT and
 * returns any other, non-null, string unchanged.
 */
package com.quarivik.supercleaner.core;

public final class StringDefaults {

    public static final String TEXT = StringDecoder.decode("");
    public static final String DEFAULT_TEXT = StringDecoder.decode("");
    public static final StringDefaults INSTANCE = new StringDefaults();

    public final String orDefault(String s) {
        return s.length() == 0 ? DEFAULT_TEXT : s;
    }
}
