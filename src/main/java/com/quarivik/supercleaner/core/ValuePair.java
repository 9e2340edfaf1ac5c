package com.quarivik.supercleaner.core;

/**
 * Paired float and int value.
 */
public class ValuePair {
    /** The float value. */
    public float ratio;
    /** The int value. */
    public int count;
}
