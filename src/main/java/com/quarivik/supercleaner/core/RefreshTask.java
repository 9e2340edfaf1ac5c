/*
 * Timer task that, on each run, posts RefreshScheduler.refresh for its owning fragment onto the
 * owner's main-thread runner instead of refreshing on the timer thread.
 */
package com.quarivik.supercleaner.core;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    public final AppManagerFragment owner;

    public RefreshTask(AppManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StringDecoder.decode("");
        owner.mainThreadTaskRunner.post(() -> RefreshScheduler.refresh(owner));
    }
}
