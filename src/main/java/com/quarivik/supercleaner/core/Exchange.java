package com.quarivik.supercleaner.core;

/**
 * The connection-level exchange of a response. OkHttp keeps its own exchange inside okhttp3, so a
 * {@link Response} built from an OkHttp response carries none.
 */
public final class Exchange {
}
