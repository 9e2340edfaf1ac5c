package com.quarivik.supercleaner.core;

/** Holds an on/off state that a toggle flips. */
public class ToggleController {
    public enum ToggleState { ON, OFF }

    public ToggleState state = ToggleState.OFF;

    public void setState(ToggleState state) {
        this.state = state;
    }
}
