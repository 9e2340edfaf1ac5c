package com.quarivik.supercleaner.core;

/** Marker argument of the synthetic constructors that fill in default values. */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
