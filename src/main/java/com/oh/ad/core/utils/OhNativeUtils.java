package com.oh.ad.core.utils;

import com.quarivik.supercleaner.core.StringDecoder;

public final class OhNativeUtils {
    public static final OhNativeUtils INSTANCE = new OhNativeUtils();

    static {
        System.loadLibrary(StringDecoder.decode("AAUXDQ=="));
    }

    public final native String get();
}
