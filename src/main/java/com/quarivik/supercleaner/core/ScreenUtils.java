/*
 * Gives the screen width in pixels, read from the system-wide resources rather than from an
 * activity's.
 */
package com.quarivik.supercleaner.core;

import android.content.res.Resources;

/** Screen measures. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
