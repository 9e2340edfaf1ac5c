/*
 * Wraps one OkHttp call together with the Request it was built for. execute runs it blocking and
 * enqueue runs it asynchronously, and both turn OkHttp's response into the app's Response through
 * wrap.
 */
package com.quarivik.supercleaner.core;

import java.io.IOException;

/**
 * One HTTP exchange of an {@link HttpClient}: hands the work to OkHttp's {@link okhttp3.Call}.
 */
public final class Call {
    public final HttpClient client;
    public final Request request;
    public final okhttp3.Call delegate;

    public Call(HttpClient client, Request request, okhttp3.Call delegate) {
        this.client = client;
        this.request = request;
        this.delegate = delegate;
    }

    /**
     * Blocks the calling thread until the response arrives; an IOException from OkHttp passes
     * straight through.
     */
    public final Response execute() throws IOException {
        return wrap(request, delegate.execute());
    }

    public final void enqueue(HttpCallback callback) {
        // OkHttp invokes these callbacks on its own worker thread, not on the caller's thread.
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // The callback receives this wrapper, not the OkHttp call.
                callback.onResponse(Call.this, wrap(request, response));
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(Call.this, e);
            }
        });
    }

    public final void cancel() {
        delegate.cancel();
    }

    public static Response wrap(Request request, okhttp3.Response response) {
        okhttp3.ResponseBody body = response.body();
        // A response with no body yields a null ResponseBody; the other null arguments stay unset.
        return new Response(request, new Protocol(response.protocol()), response.message(), response.code(),
                response.handshake(), response.headers(),
                body == null ? null : new ResponseBody(body), null, null, null,
                response.sentRequestAtMillis(), response.receivedResponseAtMillis(), null);
    }
}
