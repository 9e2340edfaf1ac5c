/*
 * Loads an app's icon and label from PackageManager on whichever thread invokes it, then posts
 * AppInfo.notifyLoaded with the callback to the AppInfo's handler. An AppInfo already marked
 * loaded is skipped.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoLoader extends LambdaBase implements Function0 {
    public final AppInfo appInfo;
    public final AppInfo.AppInfoCallback callback;

    @Override
    public Object invoke() {
        if (!appInfo.loaded) {
            try {
                PackageManager packageManager = appInfo.context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appInfo.packageName, PackageManager.GET_META_DATA);
                appInfo.icon = applicationInfo.loadIcon(packageManager);
                appInfo.label = applicationInfo.loadLabel(packageManager).toString();
                // Posted only after both icon and label are set; if the package is not found,
                // nothing is posted and the callback is never called.
                appInfo.handler.post(() -> AppInfo.notifyLoaded(appInfo, callback));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The same NoResult is returned whether or not loading happened.
        return NoResult.INSTANCE;
    }

    public AppInfoLoader(AppInfo appInfo, AppInfo.AppInfoCallback appInfoCallback) {
        super(0);
        this.appInfo = appInfo;
        this.callback = appInfoCallback;
    }
}
