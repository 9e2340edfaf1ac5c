/*
 * Wraps a ResponseBody so that reads of its content pass through a ProgressSource built with this
 * body, while content type and length come unchanged from the wrapped body. source() builds the
 * buffered wrapper on its first call and returns that same instance afterwards, so all reads share
 * one progress-tracking stream.
 */
package com.quarivik.supercleaner.core;

public final class ProgressResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final ProgressListener progressListener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        Preconditions2.checkNotNull(responseBody, StringDecoder.decode(""));
        Preconditions2.checkNotNull(progressListener, StringDecoder.decode(""));
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Check.buffer(new ProgressSource(responseBody.source(),
                    this));
        }
        BufferedSource source = bufferedSource;
        Preconditions2.checkNotNull(source);
        return source;
    }


}
