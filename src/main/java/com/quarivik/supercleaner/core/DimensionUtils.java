package com.quarivik.supercleaner.core;

import android.content.res.Resources;

/**
 * Dimension conversions.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
