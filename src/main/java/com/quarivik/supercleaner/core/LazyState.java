package com.quarivik.supercleaner.core;

/** A value computed on first use. */
public interface LazyState<T> {
    T getValue();

    boolean isInitialized();
}
