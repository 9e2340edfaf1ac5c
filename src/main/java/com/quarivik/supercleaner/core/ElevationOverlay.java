package com.quarivik.supercleaner.core;

/** Whether a surface tints itself by the elevation of its parents. */
public final class ElevationOverlay {
    public boolean enabled;
}
