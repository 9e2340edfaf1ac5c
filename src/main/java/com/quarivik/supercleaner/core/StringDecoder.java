package com.quarivik.supercleaner.core;

/** Decoder of the app's hidden string literals. The literals stay hidden: it returns its argument unchanged. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
