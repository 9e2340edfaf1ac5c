package com.quarivik.supercleaner.core;

/** Holds an int value and the callback told of it. */
public class ValueOwner {
    public int value;
    public IntCallback callback;

    public static IntCallback getCallback(ValueOwner owner) {
        return owner.callback;
    }
}
