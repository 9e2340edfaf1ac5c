package com.quarivik.supercleaner.core;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

/**
 * Refreshes the app manager once usage access is granted: reads each app's size, then shows the list by size.
 */
public final class RefreshScheduler {

    private RefreshScheduler() {
    }

    public static void refresh(AppManagerFragment owner) {
        StorageStatsManager statsManager =
                (StorageStatsManager) owner.host.getSystemService(Context.STORAGE_STATS_SERVICE);
        for (AppInfo appInfo : owner.apps) {
            try {
                StorageStats stats = statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT,
                        appInfo.packageName, Process.myUserHandle());
                // the data bytes hold the cache bytes
                appInfo.size = stats.getAppBytes() + stats.getDataBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        owner.sortBySize();
        owner.updateBottomButton();
    }
}
