/*
 * Wraps OkHttp's response body and forwards each call to it; being Closeable, it fits
 * try-with-resources.
 */
package com.quarivik.supercleaner.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body: hands the work to OkHttp's {@link okhttp3.ResponseBody}.
 */
public class ResponseBody implements Closeable {
    public final okhttp3.ResponseBody delegate;

    public ResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
    }

    /**
     * Reads the whole body into memory at once; a body can be read only once, by this or by
     * byteStream.
     */
    public final String string() throws IOException {
        return delegate.string();
    }

    public final InputStream byteStream() {
        return delegate.byteStream();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
