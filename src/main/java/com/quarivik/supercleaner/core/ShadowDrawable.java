package com.quarivik.supercleaner.core;

import android.graphics.drawable.Drawable;

/** A background drawable that draws a shadow from its state; rebuildShadow() redraws it after a state change. */
public abstract class ShadowDrawable extends Drawable {
    public final ShadowState state = new ShadowState();

    public void rebuildShadow() {
        invalidateSelf();
    }

    public static final class ShadowState {
        public float cornerRadius;
        public float parentElevation;
        public ElevationOverlay elevationOverlay;
    }
}
