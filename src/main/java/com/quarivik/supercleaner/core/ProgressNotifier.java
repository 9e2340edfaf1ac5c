/*
 * Carries one download progress step as a Runnable for posting to another thread; the task's
 * listener is read only when it runs, so a listener cleared in the meantime is skipped.
 */
package com.quarivik.supercleaner.core;

/** Hands one progress step of a download to its listener. */
public final class ProgressNotifier implements Runnable {
    public final DownloadTask task;
    public final int downloaded;
    public final int total;

    public ProgressNotifier(DownloadTask task, int downloaded, int total) {
        this.task = task;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        DownloadTask.ProgressListener listener = task.progressListener;
        if (listener != null) {
            listener.onProgress(downloaded, total);
        }
    }
}
