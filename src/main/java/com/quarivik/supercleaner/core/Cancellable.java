package com.quarivik.supercleaner.core;

/** A job that can be cancelled part way. */
public interface Cancellable {
    boolean isCanceled();
}
