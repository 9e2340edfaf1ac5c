package com.quarivik.supercleaner.core;

/** The second process's callback once its components are loaded. */
public final class ProcessCallback implements ComponentLoader.Callback {
    public static final ProcessCallback INSTANCE = new ProcessCallback();

    private ProcessCallback() {
    }

    @Override
    public void onLoaded() {
        LogPrinter.print(ProcessInfo.getCurrentName(), AppConfig.TAG);
    }
}
