/*
 * A Node that carries only an immutable name, set at construction.
 */
package com.quarivik.supercleaner.core;

/** A named node. */
public class BaseNode implements Node {
    public final String name;

    public BaseNode(String name) {
        this.name = name;
    }
}
