package com.quarivik.supercleaner.core;

import java.net.HttpURLConnection;

/** The result of an HTTP fetch: the open connection. */
public final class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }
}
