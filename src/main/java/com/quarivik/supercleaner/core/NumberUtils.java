package com.quarivik.supercleaner.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Number helpers in the form the code calls them. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int round(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    // Orders two values, null first.
    public static <T extends Comparable<? super T>> int compare(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }

    // the size of a collection, or the default for any other iterable
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : defaultSize;
    }
}
