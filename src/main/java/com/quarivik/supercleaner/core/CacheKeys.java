/*
 * Builds composite string keys of the form prefix, key separator, first part, value separator,
 * second part. Also supplies a comparator that orders such keys only by the text before their last
 * key separator.
 */
package com.quarivik.supercleaner.core;

import java.util.Comparator;

public final class CacheKeys {

    public static final String keySeparator = StringDecoder.decode("MA==");
    public static final String valueSeparator = StringDecoder.decode("Fw==");

    public static String buildKey(final String prefix, final KeyParts keyParts) {
        return new StringBuilder(prefix).append(keySeparator).
                append(keyParts.first).append(valueSeparator).
                append(keyParts.second).toString();
    }

    /**
     * Keys with the same prefix compare as equal whatever their parts hold. Each key must contain
     * the key separator, since lastIndexOf gives -1 otherwise and substring then throws.
     */
    public static Comparator<String> prefixComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(final String k1, final String k2) {
                String prefix1 = k1.substring(0, k1.lastIndexOf(StringDecoder.decode("MA==")));
                String prefix2 = k2.substring(0, k2.lastIndexOf(StringDecoder.decode("MA==")));
                return prefix1.compareTo(prefix2);
            }
        };
    }
}
