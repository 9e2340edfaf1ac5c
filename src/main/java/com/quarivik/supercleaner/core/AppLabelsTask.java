/*
 * Runs as a Callable over one slice of a list of ApplicationInfo, loading each label through the
 * package manager into a new map. A slice from 0 to 2 reads three entries because toIndex is
 * inclusive.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the labels of the apps in the index range [fromIndex, toIndex], keyed by package name. */
public final class AppLabelsTask implements Callable<HashMap<String, String>> {
    public final PackageManager packageManager;
    public final List<? extends ApplicationInfo> applications;
    public final int fromIndex;
    public final int toIndex;

    public AppLabelsTask(PackageManager packageManager, List<? extends ApplicationInfo> applications, int fromIndex, int toIndex) {
        this.packageManager = packageManager;
        this.applications = applications;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public HashMap<String, String> call() {
        HashMap<String, String> result = new HashMap<>();
        for (int index = fromIndex; index <= toIndex; index++) {
            ApplicationInfo info = applications.get(index);
            // Entries without a package name have no key to store under and are skipped.
            if (info.packageName == null) {
                continue;
            }
            try {
                result.put(info.packageName, String.valueOf(info.loadLabel(packageManager)));
            } catch (Throwable e) {
                result.put(info.packageName, info.packageName);
            }
        }
        return result;
    }
}
