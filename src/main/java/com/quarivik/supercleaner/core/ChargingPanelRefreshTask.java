package com.quarivik.supercleaner.core;

import java.util.TimerTask;

/** Timer task of the smart-locker screen: it refreshes the charging header's time text on the main thread. */
public final class ChargingPanelRefreshTask extends TimerTask {
    public final ChargingPanel panel;

    public ChargingPanelRefreshTask(ChargingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.handler.post(panel::updateTime);
    }
}
