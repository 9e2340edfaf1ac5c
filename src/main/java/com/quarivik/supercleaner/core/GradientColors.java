/*
 * Holds a gradient as parallel arrays of stop positions and colors, stored as given.
 */
package com.quarivik.supercleaner.core;

public class GradientColors {
    public final int[] colors;
    public final float[] positions;

    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
