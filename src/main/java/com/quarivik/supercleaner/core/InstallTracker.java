package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;

/** When the app was installed; its settings (prefsName) also keep the size cleaned of installation packages. */
public final class InstallTracker {

    public static final InstallTracker INSTANCE = new InstallTracker();

    public static final String prefsName = StringDecoder.decode("");

    public static final String installSizeKey = StringDecoder.decode("");

    private InstallTracker() {
    }

    // The time the app was first installed, 0 when it is not known
    public final long getInstallTime() {
        try {
            return AppContext2.getContext().getPackageManager()
                    .getPackageInfo(AppContext2.getContext().getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    // The board's installation-package tile: it shows the done page of the installation-package clean
    public final void openDonePage(Activity activity) {
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.setTitle(activity.getString(R.string.main_module_install_packages));
        param.setContent(activity.getString(R.string.install_packages_done_desc));
        DonePageUtils.INSTANCE.startDonePage(activity, param, "");
    }
}
