package com.quarivik.supercleaner.core;

import java.util.TimerTask;

/**
 * Polls for usage access; once it is granted, stops the holder's timer and runs the action.
 */
public final class RefreshTimerTask extends TimerTask {

    public final RefreshTimerHolder holder;
    public final Function0 action;

    public RefreshTimerTask(RefreshTimerHolder holder, Function0 action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        if (UsageAccessChecker.hasUsageAccess()) {
            cancel();
            holder.timer = null;
            action.invoke();
        }
    }
}
