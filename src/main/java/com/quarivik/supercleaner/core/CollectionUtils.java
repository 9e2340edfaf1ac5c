/*
 * Copies varargs into a new ArrayList, which, unlike Arrays.asList alone, can grow.
 */
package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
