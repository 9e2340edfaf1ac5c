package com.quarivik.supercleaner.core;

/**
 * Parsing helpers for header values.
 */
public final class NumberParser {
    private NumberParser() {
    }

    // the value as an int, clamped to the int range; the default when it is no number
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            long parsed = Long.parseLong(value);
            if (parsed > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            if (parsed < 0) {
                return 0;
            }
            return (int) parsed;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // the index of the first character at or after start that is neither a space nor a tab
    public static int skipWhitespace(String text, int start) {
        int i = start;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t') {
                break;
            }
            i++;
        }
        return i;
    }
}
