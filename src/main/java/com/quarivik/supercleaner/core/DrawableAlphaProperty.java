/*
 * Exposes a Drawable's alpha as an Integer-valued android.util.Property, reading it with getAlpha
 * and writing it with setAlpha. ALPHA is one shared instance of this adapter.
 */
package com.quarivik.supercleaner.core;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property {
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();
    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public Object get(@NonNull Object drawable) {
        // The int alpha is autoboxed to satisfy the Object return type.
        return ((Drawable) drawable).getAlpha();
    }

    @Override
    public void set(@NonNull Object drawable, @NonNull Object alpha) {
        ((Drawable) drawable).setAlpha((Integer) alpha);
    }
}
