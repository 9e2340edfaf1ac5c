package com.quarivik.supercleaner.core;

import android.app.Application;

/** The main process's callback once its components are loaded. */
public final class InitCallback implements ComponentLoader.Callback {
    public final Application application;

    public InitCallback(Application application) {
        this.application = application;
    }

    @Override
    public void onLoaded() {
        LogPrinter.print(application.getPackageName(), AppConfig.TAG);
    }
}
