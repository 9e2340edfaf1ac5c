package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoLoader extends LambdaBase implements Function0 {
    public final AppInfo appInfo;
    public final AppInfo.AppInfoCallback callback;

    @Override
    public Object invoke() {
        AppInfo info = this.appInfo;
        AppInfo.AppInfoCallback appInfoCallback = this.callback;
        if (!info.loaded) {
            try {
                PackageManager packageManager = info.context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(info.packageName, 128);
                info.icon = applicationInfo.loadIcon(packageManager);
                info.label = applicationInfo.loadLabel(packageManager).toString();
                info.handler.post(() -> AppInfo.notifyLoaded(info, appInfoCallback));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return NoResult.INSTANCE;
    }

    public AppInfoLoader(AppInfo appInfo, AppInfo.AppInfoCallback appInfoCallback) {
        super(0);
        this.appInfo = appInfo;
        this.callback = appInfoCallback;
    }
}
