/*
 * Generic contract for reading a value of type V from a JsonReader2, given a float scale.
 */
package com.quarivik.supercleaner.core;

public interface ValueReader<V> {
    V read(JsonReader2 reader, float scale) throws JsonReadException;
}
