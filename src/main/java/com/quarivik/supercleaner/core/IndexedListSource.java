package com.quarivik.supercleaner.core;

/**
 * ListSource that can also hand out a ListSource for an int argument.
 */
public interface IndexedListSource<T> extends ListSource<T> {
    ListSource<T> sliceAt(int i);
}
