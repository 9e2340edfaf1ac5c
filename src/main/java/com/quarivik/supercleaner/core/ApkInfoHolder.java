/*
 * Keeps the path of one APK file and, once read, its package name, icon and version text, with a
 * main-thread Handler for passing results back.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/** An APK file's package name, icon and version text, loaded once by ApkInfoTask. */
public final class ApkInfoHolder {
    public final Context context;
    public final String apkPath;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String packageName;
    public Drawable icon;
    public String versionText;
    public boolean loaded;

    public interface ApkInfoCallback {
        void onApkInfoLoaded(ApkInfoHolder holder);
    }

    public ApkInfoHolder(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    /**
     * Sets loaded before calling back, so the callback and any later reader see the holder as
     * finished.
     */
    public static void dispatchCallback(ApkInfoHolder holder, ApkInfoCallback callback) {
        holder.loaded = true;
        callback.onApkInfoLoaded(holder);
    }
}
