/*
 * Builds log text; concatError appends to the builder it is passed, so that builder keeps the
 * added text.
 */
package com.quarivik.supercleaner.core;

/** Builds log messages. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concatError(String prefix, StringBuilder builder, Throwable error) {
        builder.append(StringDecoder.decode(prefix));
        builder.append(error);
        return builder.toString();
    }

    public static String formatElapsed(long startMillis, String label) {
        // A start of 1000 and a current time of 1250 give the label followed by 250.
        return label + (System.currentTimeMillis() - startMillis);
    }
}
