/*
 * Copies a collection into a new ArrayList, and takes a leading slice of an iterable.
 */
package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    // the first n elements (all of them when there are fewer)
    public static <T> List<T> take(Iterable<? extends T> iterable, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        List<T> result = new ArrayList<>();
        for (T item : iterable) {
            // The loop stops before adding more once n elements are held. For example, take of a,
            // b, c with n 2 gives a, b, and n 0 returns an empty list.
            if (result.size() == n) {
                break;
            }
            result.add(item);
        }
        return result;
    }
}
