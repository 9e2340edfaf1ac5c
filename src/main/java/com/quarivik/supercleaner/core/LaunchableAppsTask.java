/*
 * Callable that scans an inclusive index range of an application list and returns the apps that
 * have a launch intent, keyed by package name. Each instance covers only its own range, and the
 * task only reads the shared PackageManager and list.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Collects the apps in the index range [fromIndex, toIndex] that have a launch intent. */
public final class LaunchableAppsTask implements Callable<HashMap<String, ApplicationInfo>> {

  @Override
  public HashMap<String, ApplicationInfo> call() {
      // For example, fromIndex 2 and toIndex 4 visit indices 2, 3 and 4. The result is empty when
      // fromIndex exceeds toIndex.
      HashMap<String, ApplicationInfo> result = new HashMap();
      int index = fromIndex;
      int end = toIndex;
      if (index <= end) {
          while (true) {
              int next = index + 1;
              String packageName = applications.get(index).packageName;
              if (packageName != null) {
                  boolean launchable;
                  try {
                      // Any failure from the lookup counts as not launchable, so one bad package
                      // does not abort the scan.
                      launchable = packageManager.getLaunchIntentForPackage(packageName) != null;
                  } catch (Throwable e) {
                      launchable = false;
                  }

                  if (launchable) {
                      // A duplicate package name keeps the later entry.
                      result.put(packageName, applications.get(index));
                  }
              }

              // The end test comes before the increment, so a toIndex of Integer.MAX_VALUE cannot
              // overflow the index.
              if (index == end) {
                  break;
              }

              index = next;
          }
      }

      return result;
  }

    public LaunchableAppsTask(
            final PackageManager packageManager,
            final List<? extends ApplicationInfo> applications, final int fromIndex, final int toIndex) {
        Preconditions2.checkNotNull(packageManager, StringDecoder.decode(
                ""));
        Preconditions2.checkNotNull(applications, StringDecoder.decode(
                ""));
      this.packageManager = packageManager;
      this.applications = (List<ApplicationInfo>) applications;
      this.fromIndex = fromIndex;
      this.toIndex = toIndex;
   }

    public final PackageManager packageManager;

    public final List<ApplicationInfo> applications;

    public final int fromIndex;

    public final int toIndex;
}
