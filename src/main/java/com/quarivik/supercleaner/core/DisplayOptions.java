/*
 * Holds image display settings in final fields, copied one by one from a mutable Builder. Only
 * references are copied, so the drawables, decodingOptions, processors, displayer and handler are
 * the same objects the builder holds. Changes made to those objects through the builder after
 * construction are therefore visible in the options.
 */
package com.quarivik.supercleaner.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DisplayOptions {
    public final int width;
    public final int height;

    public final int sampleSize;
    public final Drawable loadingDrawable;

    public final Drawable errorDrawable;
    public final Drawable emptyDrawable;

    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;

    public final boolean considerExif;

    public final ImageScale scaleType;

    public final BitmapFactory.Options decodingOptions;

    public final int displayDelayMs;

    public final boolean resetViewBeforeLoading;

    public final Object extraData;

    public final ImageProcessor preProcessor;

    public final ImageProcessor postProcessor;

    public final ImageDisplayer displayer;

    public final Handler handler;

    public final boolean syncLoading;

    public DisplayOptions(
            final Builder builder,
            final BuilderAccess ignored) {
        this.width = builder.width;
        this.height = builder.height;
        this.sampleSize = builder.sampleSize;
        this.loadingDrawable = builder.loadingDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.emptyDrawable = builder.emptyDrawable;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.considerExif = builder.considerExif;
        this.scaleType = builder.scaleType;
        this.decodingOptions = builder.decodingOptions;
        this.displayDelayMs = builder.displayDelayMs;
        this.resetViewBeforeLoading = builder.resetViewBeforeLoading;
        this.extraData = builder.extraData;
        this.preProcessor = builder.preProcessor;
        this.postProcessor = builder.postProcessor;
        this.displayer = builder.displayer;
        this.handler = builder.handler;
        this.syncLoading = builder.syncLoading;
    }

    /**
     * Defaults: zero sizes and delay, no drawables, no processors and no handler, caching and EXIF
     * off, DEFAULT scale, asynchronous loading, and a new ImageDisplayer.
     */
    public static class Builder {

        public int width = 0;
        public int height = 0;

        public int sampleSize = 0;

        public Drawable loadingDrawable = null;
        public Drawable errorDrawable = null;

        public Drawable emptyDrawable = null;

        public boolean cacheInMemory = false;
        public boolean cacheOnDisk = false;

        public boolean considerExif = false;

        public ImageScale scaleType = ImageScale.DEFAULT;

        /**
         * Each Builder starts with its own Options instance, but every DisplayOptions built from
         * that builder shares it.
         */
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

        public int displayDelayMs = 0;

        public boolean resetViewBeforeLoading = false;

        public Object extraData = null;

        public ImageProcessor preProcessor = null;

        public ImageProcessor postProcessor = null;

        public ImageDisplayer displayer = new ImageDisplayer();

        public Handler handler = null;

        public boolean syncLoading = false;
    }

}
