package com.quarivik.supercleaner.core;

/** Listener of an ad event. */
public interface AdListener {
    void onEvent();
}
