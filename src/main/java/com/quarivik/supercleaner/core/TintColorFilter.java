/*
 * Colour filter that paints the given colour in SRC_ATOP mode, so opaque pixels take the tint
 * while transparent ones stay transparent.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

/**
 * 改变颜色的过滤器
 */
public class TintColorFilter extends PorterDuffColorFilter {


    public TintColorFilter(@ColorInt int tintColor) {
        super(tintColor, PorterDuff.Mode.SRC_ATOP);
    }

}
