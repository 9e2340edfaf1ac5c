package com.quarivik.supercleaner.core;

/** A screen that shows its "leave before it is done?" dialog only once. */
public interface PreventBackState {
    boolean isShown();

    void setShown(boolean shown);
}
