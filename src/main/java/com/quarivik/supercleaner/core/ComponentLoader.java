package com.quarivik.supercleaner.core;

import android.os.Handler;
import android.os.Looper;

/** Loads the app's components for a process and tells the process's callback once the main thread is free. */
public final class ComponentLoader {

    public interface Callback {
        void onLoaded();
    }

    public void load(Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onLoaded);
    }
}
