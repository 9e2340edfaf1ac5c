package com.quarivik.supercleaner.core;

/** The failed outcome of a result: it carries the throwable. */
public final class WrappedThrowable {
    public final Throwable throwable;

    public WrappedThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
