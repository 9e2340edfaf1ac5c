/*
 * Orders AppInfo items by label through NumberUtils.compare, for sorting the list by name.
 */
package com.quarivik.supercleaner.core;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NumberUtils.compare(((AppInfo) first).label, ((AppInfo) second).label);
    }

}
