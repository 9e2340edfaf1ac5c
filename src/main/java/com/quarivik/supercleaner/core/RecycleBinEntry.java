/*
 * Wraps a recycle-bin item info as a cleanable item that reports a size, a name and a deletion
 * time through its overridden getters. The constructor can take each of these from the item info
 * instead of its own arguments. Equality and hashing use all four fields, so two entries match
 * only when item, size, name and delete time all agree. Size is the only non-final field, so
 * changing it alters the hash code of an entry already stored in a hash-based collection.
 */
package com.quarivik.supercleaner.core;

import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

public final class RecycleBinEntry extends CleanableItem {
    public final RecycleBinItemInfo item;
    public long size;
    public final String name;
    public final long deleteTime;

    public RecycleBinEntry(RecycleBinItemInfo info, long size, String name, long deleteTime, int flags) {
        // Bits of flags select which values are taken from the item info
        if ((flags & 2) != 0) {
            // Bit 2 replaces the size argument with info.size. For example, flags 6 (2|4) takes
            // both size and name from info but keeps the passed deleteTime.
            size = info.size;
        }
        if ((flags & 4) != 0) {
            name = info.name;
        }
        if ((flags & 8) != 0) {
            deleteTime = info.deleteTime;
        }
        Preconditions2.checkNotNull(info, StringDecoder.decode(""));
        // This runs after the flag substitution, so when bit 4 is set it checks info.name rather
        // than the name argument.
        Preconditions2.checkNotNull(name, StringDecoder.decode(""));
        this.item = info;
        this.size = size;
        this.name = name;
        this.deleteTime = deleteTime;
    }

    @Override public String getName() { return name; }
    @Override public long getSize() { return size; }
    @Override public long getDeleteTime() { return deleteTime; }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecycleBinEntry)) {
            return false;
        }
        RecycleBinEntry entry = (RecycleBinEntry) other;
        if (!Preconditions2.areEqual(this.item, entry.item)) {
            return false;
        }
        if (this.size != entry.size) {
            return false;
        }
        if (!Preconditions2.areEqual(this.name, entry.name)) {
            return false;
        }
        return this.deleteTime == entry.deleteTime;
    }

    @Override
    public int hashCode() {
        int result = this.item.hashCode() * 31;
        // Each long is folded to an int by XORing its high and low 32 bits before the multiply by
        // 31. For example, size 0x100000002 folds to 1 ^ 2 = 3.
        result = (result + ((int) (this.size ^ (this.size >>> 32)))) * 31;
        result = CommonUtils.computeHashScaled(this.name, result, 31);
        return result + ((int) (this.deleteTime ^ (this.deleteTime >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(this.item);
        sb.append(StringDecoder.decode(""));
        CommonUtils.appendLongAndText(sb, this.size, "");
        CommonUtils.appendTwoStrings(sb, this.name, "");
        sb.append(this.deleteTime);
        sb.append(')');
        return sb.toString();
    }
}
