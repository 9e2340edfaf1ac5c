/*
 * Keeps image assets keyed by name together with a folder path for them. A bitmap can be stored
 * into an existing asset under one lock shared by every instance.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {
    public static final Object LOCK = new Object();
    public final Context context;
    public final String imagesFolder;
    @Nullable
    public ImageAssetDelegate delegate;
    public final Map<String, ImageAsset> imageAssets;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, ImageAssetDelegate delegate,
                             Map<String, ImageAsset> imageAssets) {
        // Ensures a trailing slash, so "images" becomes "images/"; a null or empty folder, or one
        // already ending in a slash, is kept as is.
        if (!TextUtils.isEmpty(imagesFolder)
                && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            this.imagesFolder = imagesFolder + '/';
        } else {
            this.imagesFolder = imagesFolder;
        }
        // A callback that is not a View gives no context. The manager then uses a fresh empty map,
        // a null context and no delegate, and ignores the map passed in.
        if (!(callback instanceof View)) {
            Logger.warning(StringDecoder.decode(""));
            this.imageAssets = new HashMap<>();
            this.context = null;
            return;
        }
        Context context = ((View) callback).getContext();
        this.context = context;
        this.imageAssets = imageAssets;
        this.delegate = delegate;
    }

    /**
     * The key must already be in the map because the bitmap is set on the existing asset; the
     * method returns the bitmap it was passed.
     */
    public final Bitmap putBitmap(String key, @Nullable Bitmap bitmap) {
        synchronized (LOCK) {
            imageAssets.get(key).bitmap = bitmap;
            return bitmap;
        }
    }
}
