package com.quarivik.supercleaner.core;

/** Holds the listener that ListenerForwarder hands ad events on to. */
public class AdController {
    public AdListener listener;
}
