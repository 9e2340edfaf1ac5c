package com.quarivik.supercleaner.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The junk scan: it sums the apps' cache folders (each app's external cache and this app's cache) on a worker thread,
 * tells its listeners the size found as it grows and at the end, and stores the result in JunkFeatureSwitch's prefs.
 */
public final class JunkRemoveSwitch {
    public static final JunkRemoveSwitch INSTANCE = new JunkRemoveSwitch();
    public static final List<ScanResultListener> listeners = new CopyOnWriteArrayList<>();
    public static final AtomicLong totalSize = new AtomicLong();
    private volatile Thread scanThread;

    public synchronized void startScan() {
        if (scanThread != null) {
            return;
        }
        totalSize.set(0L);
        scanThread = new Thread(this::scan, "junk-scan");
        scanThread.start();
    }

    private void scan() {
        Context context = AppContext2.getContext();
        File appData = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            long size = sizeOf(new File(new File(appData, info.packageName), "cache"));
            if (size > 0L) {
                report(totalSize.addAndGet(size), false);
            }
        }
        long total = totalSize.addAndGet(sizeOf(context.getCacheDir()));
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.foundSizeKey, total);
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.scanTimeKey, System.currentTimeMillis());
        synchronized (this) {
            scanThread = null;
        }
        report(total, true);
    }

    private static void report(long size, boolean finished) {
        for (ScanResultListener listener : listeners) {
            if (finished) {
                listener.onFinished(size);
            } else {
                listener.onProgress(size);
            }
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Takes up the last scan's result. */
    public void start() {
        totalSize.set(JunkFeatureSwitch.prefs().getLong(JunkFeatureSwitch.foundSizeKey, 0L));
    }

    /** A fresh scan result lets the clean remove its junk at once instead of scanning first. */
    public boolean shouldAutoRemove() {
        return JunkFeatureSwitch.INSTANCE.isOptional();
    }
}
