package com.quarivik.supercleaner.core;

import android.os.Handler;

/**
 * Runs tasks on the handler's thread; cancel() drops the tasks still waiting.
 */
public final class MainThreadTaskRunner {

    public final Handler handler;

    public MainThreadTaskRunner(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
