package com.quarivik.supercleaner.core;

/**
 * The HTTP protocol of a response: hands the work to OkHttp's {@link okhttp3.Protocol}.
 */
public final class Protocol {
    public final okhttp3.Protocol delegate;

    public Protocol(okhttp3.Protocol delegate) {
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
