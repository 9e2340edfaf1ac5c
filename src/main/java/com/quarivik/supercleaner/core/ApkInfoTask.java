package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

public final class ApkInfoTask extends LambdaBase implements Function0 {

    public final ApkInfoHolder loader;

    public final ApkInfoHolder.ApkInfoCallback callback;


    @Override
    public Object invoke() {
        ApkInfoHolder self = loader;
        ApkInfoHolder.ApkInfoCallback cb = callback;

        boolean alreadyLoaded = self.loaded;
        String versionName;
        int installedVersionCode;
        if (!alreadyLoaded) {
            PackageManager pm = self.context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(self.apkPath, PackageManager.GET_ACTIVITIES);
            if (archiveInfo != null) {
                self.packageName = archiveInfo.packageName;
                ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
                applicationInfo.publicSourceDir = applicationInfo.sourceDir = self.apkPath;
                self.icon = applicationInfo.loadIcon(pm);

                PackageInfo installedInfo;
                String installedName = null;
                installedVersionCode = -1;
                try {
                    installedName = self.packageName;
                    if (installedName != null) {
                        installedName = self.packageName;
                        Preconditions2.checkNotNull(installedName);
                        installedInfo = pm.getPackageInfo(installedName, PackageManager.GET_META_DATA);
                        installedVersionCode = installedInfo.versionCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Compare the archive against the installed version, if any.
                if (archiveInfo.versionCode <= installedVersionCode) {
                    versionName = self.context.getString(R.string.app_manager_apk_info_version_old, archiveInfo.versionName);
                } else {
                    versionName = self.context.getString(R.string.app_manager_apk_info_version_new, archiveInfo.versionName);
                }

                self.versionText = versionName;
            }

            if (self.icon == null) {
                self.icon = ContextCompat.getDrawable(self.context, R.drawable.default_app_launcher);
            }

            self.handler.post(() -> {
                ApkInfoHolder.dispatchCallback(self, cb);
            });
        }

        return NoResult.INSTANCE;
    }

    public ApkInfoTask(ApkInfoHolder loader, ApkInfoHolder.ApkInfoCallback callback) {
        super(0);
        this.loader = loader;
        this.callback = callback;
    }
}
