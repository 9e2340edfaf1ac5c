package com.quarivik.supercleaner.core;

/** An item that can be cleaned: its name, size and deletion time. */
public abstract class CleanableItem {

    public abstract String getName();

    public abstract long getSize();

    public abstract long getDeleteTime();
}
