package com.quarivik.supercleaner.core;

import java.util.TimerTask;

/** Logs the app's heartbeat event each time the timer fires. */
public final class HeartbeatTask extends TimerTask {

    @Override
    public void run() {
        Analytics.logEvent(StringDecoder.decode(""), (String[]) null);
    }
}
