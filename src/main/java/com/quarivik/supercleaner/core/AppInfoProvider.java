/*
 * Both methods ask the package manager of the app-wide context on each call and keep no cache, so
 * the answers follow what is installed at that moment.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Answers what the package manager knows of the installed apps: their package names and labels. */
public final class AppInfoProvider {
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();

    private AppInfoProvider() {
    }

    public Set<String> getPackages() {
        // Built fresh on every call, so callers may change the returned set freely.
        Set<String> packages = new HashSet<>();
        List<ApplicationInfo> installed = AppContext2.getContext().getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo info : installed) {
            packages.add(info.packageName);
        }
        return packages;
    }

    public String getAppLabel(String packageName) {
        PackageManager packageManager = AppContext2.getContext().getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed is labelled with its package name, so callers always
            // get text.
            return packageName;
        }
    }
}
