/*
 * Answers whether a package is ignored and returns its storage info.
 */
package com.quarivik.supercleaner.core;

import com.oh.clean.data.AppStorageInfo;

public interface AppStorageProvider {

    boolean isIgnored(String packageName);
    AppStorageInfo getStorageInfo(String packageName);
}
