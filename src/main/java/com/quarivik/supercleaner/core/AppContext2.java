package com.quarivik.supercleaner.core;

import android.app.Application;
import android.content.Context;

/** Base of the Application class: it keeps the Application, the context of the whole app. */
public class AppContext2 extends Application {
    public static Application application;

    public static Context getContext() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }
}
