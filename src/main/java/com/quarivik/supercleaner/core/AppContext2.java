package com.quarivik.supercleaner.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Base of the Application class: it keeps the Application, the context of the whole app. */
public class AppContext2 extends Application {
    public static Application application;

    /** Handler of the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Looper of the app's background work thread. */
    public static final Looper workLooper;

    static {
        HandlerThread workThread = new HandlerThread("work");
        workThread.start();
        workLooper = workThread.getLooper();
    }

    public static Context getContext() {
        return application;
    }

    /** The app's version name, "" when it cannot be read. */
    public static String getAppVersion() {
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The channel the app was published under. */
    public static String getChannel() {
        return ChannelProvider.INSTANCE.getChannelName();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }
}
