package com.quarivik.supercleaner.core;

/** Holds the switch that turns the screen state on and off (its implementation: ScreenStateController). */
public final class CallbackHolder {
    public static StateSwitch stateSwitch = new ScreenStateController();

    private CallbackHolder() {
    }
}
