/*
 * Wraps an OkHttpClient built from a Builder. The builder's timing listener is kept on the wrapper
 * and is also registered inside OkHttp. newCall pairs each OkHttp call with this client and the
 * request.
 */
package com.quarivik.supercleaner.core;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: hands the work to OkHttp's {@link OkHttpClient}.
 */
public final class HttpClient {
    public final OkHttpClient delegate;
    public final TimingEventListener eventListener;

    public HttpClient() {
        this(new Builder());
    }

    public HttpClient(Builder builder) {
        // The OkHttp builder is built here, once, so changes made to the Builder afterwards don't
        // reach this client.
        this.delegate = builder.delegate.build();
        this.eventListener = builder.eventListener;
    }

    public final Call newCall(Request request) {
        return new Call(this, request, delegate.newCall(request.delegate));
    }

    public static final class Builder {
        public final OkHttpClient.Builder delegate = new OkHttpClient.Builder();
        public TimingEventListener eventListener;

        public final Builder eventListener(TimingEventListener eventListener) {
            this.eventListener = eventListener;
            // Registering the listener with OkHttp as well lets it hear OkHttp's call events.
            delegate.eventListener(eventListener);
            return this;
        }
    }
}
