package com.quarivik.supercleaner.core;

import android.os.Handler;

import java.util.concurrent.Executor;

/** A download that reports its progress to a listener and can be paused or cancelled. */
public class DownloadTask implements Cancellable {
    public boolean finished;
    public boolean canceled;
    public boolean paused;
    public ProgressListener progressListener;
    public Handler mainHandler;
    public Executor executor;

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Runs the runnable on the executor when inBackground, else on the handler (or at once without one). */
    public static void post(Runnable runnable, boolean inBackground, Handler handler, Executor executor) {
        if (inBackground && executor != null) {
            executor.execute(runnable);
        } else if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public interface ProgressListener {
        void onProgress(int downloaded, int total);
    }
}
