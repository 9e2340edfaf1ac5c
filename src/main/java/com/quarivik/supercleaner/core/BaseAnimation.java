/*
 * Holds one immutable tag string, set once at construction.
 */
package com.quarivik.supercleaner.core;

/** A named animation. */
public class BaseAnimation {
    public final String tag;

    public BaseAnimation(String tag) {
        this.tag = tag;
    }
}
