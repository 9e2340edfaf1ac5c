package com.quarivik.supercleaner.core;

import android.content.Context;

import com.oh.clean.NativeUtils;

import java.io.File;

public final class FileSizeCalculator {
    public final long getSize(File file) {
        Preconditions2.checkNotNull(file, StringDecoder.decode(""));
        if (file.isDirectory()) {
            NativeUtils nativeUtils = NativeUtils.INSTANCE;
            String path = file.getPath();
            Preconditions2.checkNotNullValue(path, StringDecoder.decode(""));
            Preconditions2.checkNotNull(path, StringDecoder.decode(""));
            try {
                return nativeUtils.nativeGetDirSize(path);
            } catch (Throwable th) {
                return 0;
            }
        }
        NativeUtils nativeUtils2 = NativeUtils.INSTANCE;
        String path2 = file.getPath();
        Preconditions2.checkNotNullValue(path2, StringDecoder.decode(""));
        Preconditions2.checkNotNull(path2, StringDecoder.decode(""));
        try {
            return nativeUtils2.nativeGetFileSize(path2);
        } catch (Throwable th) {
            return 0;
        }
    }

    public final Context getContext() {
        Context context = AppContext2.getContext();
        Preconditions2.checkNotNullValue(context, StringDecoder.decode(""));
        return context;
    }

    public static final FileSizeCalculator INSTANCE = new FileSizeCalculator();
}
