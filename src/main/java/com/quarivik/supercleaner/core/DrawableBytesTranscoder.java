package com.quarivik.supercleaner.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link  ResourceTransformation2} for converting {@link Drawable Drawables} to bytes
 * by delegating to a {@link  ResourceTransformation2} appropriate for the type of the
 * {@link  Drawable} contained in the {@link  Resource}
 * .
 *
 * <p>Only {@link BitmapDrawable BitmapDrawables} and
 * {@link GifFrameDrawable GifFrameDrawables} are currently supported. If the
 * {@link Drawable Drawable} contained
 * in the {@link  Resource} is not one of the supported
 * types, this will return {@code null}.
 */
public final class DrawableBytesTranscoder implements ResourceTransformation2<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTransformation2<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTransformation2<GifFrameDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTransformation2<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTransformation2<GifFrameDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public Resource<byte[]> transform(@NonNull Resource<Drawable> toConvert, @NonNull DecodeOptions options) {
        Drawable drawable = toConvert.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transform(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifFrameDrawable) {
            return gifTranscoder.transform((Resource<GifFrameDrawable>) (Resource<?>) toConvert, options);
        } else {
            return null;
        }
    }
}
