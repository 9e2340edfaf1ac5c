package com.quarivik.supercleaner.core;

import java.io.File;

/** Owner of a cache directory that an action can clear. */
public final class CacheOwner {
    public final File dir;

    public CacheOwner(File dir) {
        this.dir = dir;
    }
}
