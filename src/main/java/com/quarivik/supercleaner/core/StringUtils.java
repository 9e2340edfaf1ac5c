/*
 * Each helper forwards to java.lang.String, and no method reads its mask; ignoreCase works either
 * by lower-casing both sides or through String's case-insensitive method.
 */
package com.quarivik.supercleaner.core;

/** String helpers in the form the code calls them (ignoreCase flag plus the mask of defaulted arguments). */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase, int mask) {
        // Lower-casing uses the default locale, so case-insensitive matching follows that locale's
        // case rules.
        return ignoreCase ? text.toString().toLowerCase().contains(part.toString().toLowerCase())
                : text.toString().contains(part);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        // Two nulls count as equal; a null against a non-null is unequal either way round, because
        // equals and equalsIgnoreCase return false for a null argument.
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static int indexOf(CharSequence text, String part, int startIndex, boolean ignoreCase, int mask) {
        return ignoreCase ? text.toString().toLowerCase().indexOf(part.toLowerCase(), startIndex)
                : text.toString().indexOf(part, startIndex);
    }

    /** Replaces each occurrence of oldValue; an empty oldValue (a hidden placeholder) occurs nowhere. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if (oldValue.isEmpty()) {
            return text;
        }
        // The case-insensitive path quotes oldValue as a regex literal and newValue as a literal
        // replacement, so dollar signs or backslashes keep their plain meaning.
        return ignoreCase ? text.replaceAll("(?i)" + java.util.regex.Pattern.quote(oldValue),
                java.util.regex.Matcher.quoteReplacement(newValue)) : text.replace(oldValue, newValue);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        // regionMatches returns false, rather than throwing, when prefix is longer than text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask) {
        // A suffix longer than text gives a negative offset, and regionMatches returns false for
        // it.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static CharSequence trim(String text) {
        return text.trim();
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return ignoreCase ? text.toString().toLowerCase().indexOf(Character.toLowerCase(c), startIndex)
                : text.toString().indexOf(c, startIndex);
    }

    public static boolean containsChar(CharSequence text, char c, boolean ignoreCase, int mask) {
        return indexOfChar(text, c, 0, ignoreCase, mask) >= 0;
    }
}
