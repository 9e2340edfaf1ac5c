/*
 * Delegates every call to the stream in wrapped. For read and skip, a caught IOException is stored
 * in exception, and the call returns -1 or 0. Callers must check exception after reading to tell a
 * failure from end of stream or a zero skip. close, available, mark and reset still throw. wrapped
 * must be assigned before use; recycle nulls it and puts the instance into the static pool.
 */
package com.quarivik.supercleaner.core;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Wraps a stream and keeps read and skip errors in a field instead of throwing them.
 */
public class RecyclableInputStream extends InputStream {
    public static final Queue<RecyclableInputStream> pool = Util.createQueue(0);
    public InputStream wrapped;
    public IOException exception;

    /**
     * Clearing both fields means a pooled instance carries no stream and no stale error into its
     * next use. Offering to the pool is synchronized because the queue is static and shared.
     */
    public void recycle() {
        this.exception = null;
        this.wrapped = null;
        synchronized (pool) {
            pool.offer(this);
        }

    }

    @Override
    public int available() throws IOException {
        return this.wrapped.available();
    }

    @Override
    public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public int read() {
        int read;
        try {
            read = this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            // -1 here looks the same as end of stream, so only exception tells them apart.
            read = -1;
        }

        return read;
    }

    @Override
    public int read(byte[] buffer) {
        int read;
        try {
            read = this.wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            read = -1;
        }

        return read;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int read;
        try {
            read = this.wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            read = -1;
        }

        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public long skip(long n) {
        long skipped;
        try {
            skipped = this.wrapped.skip(n);
        } catch (IOException e) {
            this.exception = e;
            // 0 also covers a skip that fails, so only the exception field shows the difference.
            skipped = 0L;
        }

        return skipped;
    }
}
