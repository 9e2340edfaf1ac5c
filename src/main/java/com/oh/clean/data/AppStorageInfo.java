package com.oh.clean.data;

/** The storage an app takes: its code, data and cache sizes in bytes. */
public final class AppStorageInfo {
    public long codeSize;
    public long dataSize;
    public long cacheSize;
}
