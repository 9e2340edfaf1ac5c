/*
 * Fills the shared holder with details read from an APK archive, then reports back through a
 * callback. When holder.loaded is false it reads the archive's package name and icon and looks up
 * the installed package of the same name. It stores a version label marked old or new by comparing
 * the two version codes. A default launcher icon replaces a missing one, and the callback dispatch
 * is posted to holder.handler so it runs on that handler's thread. When holder.loaded is true
 * nothing is read or posted, and the result is always NoResult.INSTANCE.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

public final class ApkInfoTask extends LambdaBase implements Function0 {

    public final ApkInfoHolder holder;

    public final ApkInfoHolder.ApkInfoCallback callback;


    @Override
    public Object invoke() {
        String versionName;
        int installedVersionCode;
        if (!holder.loaded) {
            PackageManager pm = holder.context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(holder.apkPath, PackageManager.GET_ACTIVITIES);
            if (archiveInfo != null) {
                holder.packageName = archiveInfo.packageName;
                ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
                // Pointing both source paths at the archive lets loadIcon read the icon from the
                // APK file itself.
                applicationInfo.publicSourceDir = applicationInfo.sourceDir = holder.apkPath;
                holder.icon = applicationInfo.loadIcon(pm);

                PackageInfo installedInfo;
                String installedName = null;
                // Stays -1 when the package is not installed, so an archive with version code 0 or
                // higher is labelled new.
                installedVersionCode = -1;
                try {
                    installedName = holder.packageName;
                    if (installedName != null) {
                        installedName = holder.packageName;
                        Preconditions2.checkNotNull(installedName);
                        installedInfo = pm.getPackageInfo(installedName, PackageManager.GET_META_DATA);
                        installedVersionCode = installedInfo.versionCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Compare the archive against the installed version, if any.
                if (archiveInfo.versionCode <= installedVersionCode) {
                    // Example: archive code 5 against installed 5 or 6 gives the old label;
                    // against installed 4, or -1 when not installed, it gives the new label.
                    versionName = holder.context.getString(R.string.app_manager_apk_info_version_old, archiveInfo.versionName);
                } else {
                    versionName = holder.context.getString(R.string.app_manager_apk_info_version_new, archiveInfo.versionName);
                }

                holder.versionText = versionName;
            }

            // The icon is still null here when the archive could not be parsed or loadIcon
            // returned null.
            if (holder.icon == null) {
                holder.icon = ContextCompat.getDrawable(holder.context, R.drawable.default_app_launcher);
            }

            // Posted even when the archive could not be read, so the callback fires in every case
            // where holder.loaded was false.
            holder.handler.post(() -> {
                ApkInfoHolder.dispatchCallback(holder, callback);
            });
        }

        return NoResult.INSTANCE;
    }

    public ApkInfoTask(ApkInfoHolder holder, ApkInfoHolder.ApkInfoCallback callback) {
        super(0);
        this.holder = holder;
        this.callback = callback;
    }
}
