/*
 * Wraps OkHttp's request and builder; each builder method forwards to the OkHttp builder and
 * returns itself for chaining, and build wraps the finished OkHttp request.
 */
package com.quarivik.supercleaner.core;

/**
 * An HTTP request: hands the work to OkHttp's {@link okhttp3.Request}.
 */
public final class Request {
    public final okhttp3.Request delegate;
    public final String url;

    public Request(okhttp3.Request delegate) {
        this.delegate = delegate;
        // The URL text is computed once, here, from OkHttp's parsed URL.
        this.url = delegate.url().toString();
    }

    public static final class Builder {
        public final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();

        public final Builder url(String url) {
            delegate.url(url);
            return this;
        }

        public final Builder addHeader(String name, String value) {
            delegate.addHeader(name, value);
            return this;
        }

        // a request with a body is a POST
        public final Builder body(RequestBody body) {
            delegate.post(body.delegate);
            return this;
        }

        public final Request build() {
            // Each call builds a new OkHttp request from the builder's current state.
            return new Request(delegate.build());
        }
    }
}
