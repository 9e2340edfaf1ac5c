package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;

/**
 * A callback for resource load results.
 */
public interface ResourceCallback {
    /**
     * Called when the resource is ready.
     */
    void onResourceReady(@NonNull ResourceHolder2 resource);

    /**
     * Called when the resource failed to load.
     */
    void onLoadFailed(@NonNull ResourceHolder2 resource);
}
