/*
 * Posted to the runner's main handler to deliver the final onDone count to the runner's
 * ProgressCallback.
 */
package com.quarivik.supercleaner.core;

import android.os.RemoteException;

public class ProgressReporter implements Runnable {

    public final AccessibilityCleanRunner runner;
    public final int completed;
    public final int total;

    public ProgressReporter(AccessibilityCleanRunner runner, int completed, int total) {
        this.runner = runner;
        this.completed = completed;
        this.total = total;
    }

    @Override
    public void run() {
        ProgressCallback progressCallback = runner.callback;
        if (progressCallback != null) {
            try {
                progressCallback.onDone(completed, total);
                // Cleared only after a successful call, so later reporters do nothing; after a
                // RemoteException the callback stays set and a later reporter can try again.
                runner.callback = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
