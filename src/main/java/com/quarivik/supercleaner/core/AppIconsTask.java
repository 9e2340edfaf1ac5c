/*
 * Runs as a Callable over one slice of a shared package list. It asks the package manager for each
 * icon and returns a new map, and each task reads only its own index range.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Loads the icons of the packages in the index range [fromIndex, toIndex], keyed by package name. */
public final class AppIconsTask implements Callable<HashMap<String, Drawable>> {
    public final PackageManager packageManager;
    public final List<String> packageNames;
    public final int fromIndex;
    public final int toIndex;

    public AppIconsTask(PackageManager packageManager, List<String> packageNames, int fromIndex, int toIndex) {
        this.packageManager = packageManager;
        this.packageNames = packageNames;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public HashMap<String, Drawable> call() {
        HashMap<String, Drawable> result = new HashMap<>();
        // toIndex is inclusive, so 0 to 9 loads ten packages. An index past the end of the list
        // throws from get, which sits outside the try.
        for (int index = fromIndex; index <= toIndex; index++) {
            String packageName = packageNames.get(index);
            try {
                // A package whose icon cannot be loaded is left out of the map rather than mapped
                // to null.
                result.put(packageName, packageManager.getApplicationIcon(packageName));
            } catch (Throwable e) {
                // not installed any more: no icon
            }
        }
        return result;
    }
}
