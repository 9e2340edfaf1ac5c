package com.quarivik.supercleaner.core;

/**
 * The TLS handshake of a response: holds OkHttp's {@link okhttp3.Handshake}.
 */
public final class Handshake {
    public final okhttp3.Handshake delegate;

    public Handshake(okhttp3.Handshake delegate) {
        this.delegate = delegate;
    }
}
