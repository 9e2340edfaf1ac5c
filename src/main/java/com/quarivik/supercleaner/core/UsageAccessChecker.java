package com.quarivik.supercleaner.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Tells whether the user let this app read the usage stats (needed for the app sizes).
 */
public final class UsageAccessChecker {

    private UsageAccessChecker() {
    }

    public static boolean hasUsageAccess() {
        Context context = AppContext2.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
