/*
 * Copies an input stream into a file inside a subdirectory of the app cache. saveToCache gets the
 * file name from buildFileName and the folder from getCacheDirectory, writes the bytes, and closes
 * both streams. getCacheDirectory casts the context field, so that field must be a ContextTag.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFileStore {
    @NonNull public final Tag context;

    public CacheFileStore(@NonNull Tag context) {
        this.context = context;
    }

    public File saveToCache(String cacheKey, InputStream inputStream, FileMeta meta) throws IOException {
        OutputStream outputStream = null;
        String fileName = buildFileName(cacheKey, meta, true);
        File targetFile = new File(getCacheDirectory(), fileName);

        try {
            outputStream = new FileOutputStream(targetFile);

            // Copies in 1 KB chunks until read returns -1. An existing file with the same name is
            // truncated and overwritten.
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } finally {
            // The nested finally closes the input stream even when closing the output stream
            // throws.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        }
        return targetFile;
    }

    public final File getCacheDirectory() {
        // Throws ClassCastException if the Tag is any other subtype.
        ContextTag contextTag = (ContextTag) context;
        File customDir = new File(contextTag.context.getCacheDir(), UrlParser.decode(""));

        // A plain file sitting at the directory's path is deleted first, so that mkdirs can create
        // the directory there.
        if (customDir.isFile()) {
            customDir.delete();
        }
        if (!customDir.exists()) {
            customDir.mkdirs();
        }
        return customDir;
    }

    /**
     * Removes every match of the regex from the key and appends meta.suffix. The extra decoded
     * prefix goes before the suffix only when withSuffix is true.
     */
    public static String buildFileName(String cacheKey, FileMeta meta, boolean withSuffix) {
        return UrlParser.decode("") + cacheKey.replaceAll(UrlParser.decode(""), "")
                + (withSuffix ? UrlParser.decode("") + meta.suffix : meta.suffix);
    }
}
