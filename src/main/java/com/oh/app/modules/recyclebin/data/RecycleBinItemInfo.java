package com.oh.app.modules.recyclebin.data;

/** A file kept in the recycle bin: its name, size and the time it was deleted. */
public final class RecycleBinItemInfo {
    public String name;
    public long size;
    public long deleteTime;
}
