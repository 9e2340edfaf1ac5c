/*
 * Starts one background HandlerThread on first use and keeps a Handler on its looper for posting
 * work.
 */
package com.quarivik.supercleaner.core;

import android.os.Handler;
import android.os.HandlerThread;

/** The app's background thread for scheduled work. */
public final class Scheduler {
    public static Handler handler;

    private Scheduler() {
    }

    public static synchronized void start() {
        // Because start is synchronized, repeated calls start just one thread.
        if (handler == null) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }
}
