package com.oh.clean.data;

/**
 * A junk entry found by the junk clean: its title and size in bytes.
 */
public final class AppJunkInfo {
    public final String title;
    public final long size;

    public AppJunkInfo(String title, long size) {
        this.title = title;
        this.size = size;
    }
}
