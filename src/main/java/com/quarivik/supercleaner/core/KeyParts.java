package com.quarivik.supercleaner.core;

/** The two parts of a memory-cache key. */
public final class KeyParts {
    public final int first;
    public final int second;

    public KeyParts(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
