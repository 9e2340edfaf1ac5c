package com.quarivik.supercleaner.core;

/** A function of no argument. */
public interface Function0<R> {
    R invoke();
}
