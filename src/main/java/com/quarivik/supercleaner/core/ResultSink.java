package com.quarivik.supercleaner.core;

/** Takes a delivered result. */
public interface ResultSink {
    void onResult(Object result);
}
