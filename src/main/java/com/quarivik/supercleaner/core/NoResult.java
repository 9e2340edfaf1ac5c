/*
 * Shared singleton that tasks return when they produce no meaningful value.
 */
package com.quarivik.supercleaner.core;

public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();
    @Override
    public String toString() {return StringDecoder.decode(""); }
}
