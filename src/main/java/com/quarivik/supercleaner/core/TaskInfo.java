package com.quarivik.supercleaner.core;

/** An app running on the phone, one that a boost would stop. */
public final class TaskInfo {
    public final String packageName;

    public TaskInfo(String packageName) {
        this.packageName = packageName;
    }
}
