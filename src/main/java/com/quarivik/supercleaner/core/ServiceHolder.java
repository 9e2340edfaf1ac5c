package com.quarivik.supercleaner.core;

import android.os.IBinder;

/** Holds the binder of the bound remote service, cleared when it dies. */
public final class ServiceHolder {
    public static IBinder boundService;

    private ServiceHolder() {
    }
}
