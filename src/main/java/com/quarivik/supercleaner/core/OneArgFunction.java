package com.quarivik.supercleaner.core;

/** A function of one argument. */
public interface OneArgFunction<P, R> {
    R invoke(P value);
}
