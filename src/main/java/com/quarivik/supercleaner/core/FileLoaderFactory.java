package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A decoder that wraps a {@link File} in a {@link FileResource}.
 */
public class FileLoaderFactory
        implements ResourceDecoder {

    @Override public Resource build(@NonNull Object uri, int width, int height, @NonNull DecodeOptions options) {
        File file = (File) uri;
        return new FileResource(file);
    }

    @Override public boolean handles(@NonNull Object uri, @NonNull DecodeOptions options) {
        return true;
    }
}
