/*
 * Wraps OkHttp's request body so that Request.Builder.body can pass it on; bodies are made through
 * Companion.create.
 */
package com.quarivik.supercleaner.core;

/**
 * A request body: hands the work to OkHttp's {@link okhttp3.RequestBody}.
 */
public final class RequestBody {
    public static final Companion Companion = new Companion();

    public final okhttp3.RequestBody delegate;

    public RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static final class Companion {
        public final RequestBody create(String content, MediaType contentType) {
            // A null content type stays null; otherwise its text form is parsed again by OkHttp
            // into its own media type.
            okhttp3.MediaType type = contentType == null ? null : okhttp3.MediaType.parse(contentType.toString());
            return new RequestBody(okhttp3.RequestBody.create(content, type));
        }
    }
}
