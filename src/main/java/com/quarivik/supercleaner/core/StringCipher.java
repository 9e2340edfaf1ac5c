package com.quarivik.supercleaner.core;

/** Decoder of hidden string literals, as StringDecoder: it returns its argument unchanged. */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
