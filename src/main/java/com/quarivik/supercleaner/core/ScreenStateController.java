/*
 * Turns screen on and off requests into ScreenState dispatches, filtering them through a stored
 * preference switch and a 2-second repeat guard. A request is dispatched only when its preference
 * key is enabled (true by default) and either the last dispatched state differs or at least 2000
 * ms have passed since the last change. onIdle does nothing.
 */
package com.quarivik.supercleaner.core;

/**
 * 屏幕状态的具体实现
 */
public final class ScreenStateController implements StateSwitch {

    // 打开屏幕
    @Override
    public void turnOn() {
        if (ScreenState.INSTANCE == null) {
            throw null;
        }
        // Example: turnOn at 0 ms dispatches 1. Another turnOn at 1500 ms is dropped, while one at
        // 2500 ms dispatches again. A turnOff at 100 ms still dispatches, because the state
        // differs.
        if (PreferenceStore.Companion.openStore(ScreenState.PREF_NAME).getBoolean(ScreenState.KEY_TURN_ON, true) &&
                (ScreenState.lastState != 1 ||
                        System.currentTimeMillis() - ScreenState.lastChangeTime >= 2000L)) {
            ScreenState.lastChangeTime = System.currentTimeMillis();
            ScreenState.INSTANCE.dispatchState(1);
            ScreenState.lastState = 1;
        }
    }

    // 关闭屏幕
    @Override
    public void turnOff() {
        if (ScreenState.INSTANCE == null) {
            throw null;
        }
        if (PreferenceStore.Companion.openStore(ScreenState.PREF_NAME).getBoolean(ScreenState.KEY_TURN_OFF, true) &&
                (ScreenState.lastState != 0 ||
                        System.currentTimeMillis() - ScreenState.lastChangeTime >= 2000L)) {
            ScreenState.lastChangeTime = System.currentTimeMillis();
            ScreenState.INSTANCE.dispatchState(0);
            ScreenState.lastState = 0;
        }
    }

    @Override
    public void onIdle() {}

}
