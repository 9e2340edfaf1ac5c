package com.quarivik.supercleaner.core;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    public final RefreshScheduler owner;

    public RefreshTask(RefreshScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StringDecoder.decode("");
        owner.handler.post(() -> RefreshScheduler.refresh(owner));
    }
}
