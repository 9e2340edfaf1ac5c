/*
 * Orders AppInfo items by size with the arguments swapped, which reverses the order
 * NumberUtils.compare gives.
 */
package com.quarivik.supercleaner.core;

import java.util.Comparator;

public final class SizeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NumberUtils.compare(((AppInfo) second).size, ((AppInfo) first).size);
    }

}
