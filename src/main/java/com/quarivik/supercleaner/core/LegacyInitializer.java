/*
 * Deprecated hook given a context, image loader and registry to set up.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyInitializer {
    void initialize(@NonNull Context context, @NonNull ImageLoader imageLoader, @NonNull Registry registry);
}
