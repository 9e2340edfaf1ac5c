/*
 * Reports the size of a file or directory through a single shared instance. It delegates to native
 * size calls and turns any failure into zero.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;

import com.oh.clean.NativeUtils;

import java.io.File;

public final class FileSizeCalculator {
    public final long getSize(File file) {
        Preconditions2.checkNotNull(file, StringDecoder.decode(""));
        // Directories go through the native directory-size call and anything else through the
        // file-size call. Both use the path string.
        if (file.isDirectory()) {
            String path = file.getPath();
            Preconditions2.checkNotNullValue(path, StringDecoder.decode(""));
            Preconditions2.checkNotNull(path, StringDecoder.decode(""));
            try {
                return NativeUtils.INSTANCE.nativeGetDirSize(path);
            } catch (Throwable th) {
                return 0;
            }
        }
        String path2 = file.getPath();
        Preconditions2.checkNotNullValue(path2, StringDecoder.decode(""));
        Preconditions2.checkNotNull(path2, StringDecoder.decode(""));
        try {
            return NativeUtils.INSTANCE.nativeGetFileSize(path2);
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Returns the application context from the shared holder and checks it is not null.
     */
    public final Context getContext() {
        Context context = AppContext2.getContext();
        Preconditions2.checkNotNullValue(context, StringDecoder.decode(""));
        return context;
    }

    public static final FileSizeCalculator INSTANCE = new FileSizeCalculator();
}
