/*
 * Listener for a cancel event and for progress reports that carry a count and a cache key.
 */
package com.quarivik.supercleaner.core;

public interface StatusCallback {

    void onCancel();

    void onProgress(int completed, String cacheKey);
}
