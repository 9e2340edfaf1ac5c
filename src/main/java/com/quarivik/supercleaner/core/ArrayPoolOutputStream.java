/*
 * Buffers bytes for another OutputStream in a byte array borrowed from a Glide ArrayPool. Writes
 * collect in buffer until it is full, then go out to the target in one block. flush pushes any
 * partial block and then flushes the target. close flushes, closes the target even if flushing
 * fails, and returns the array to the pool, after which the stream must not be written to.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class ArrayPoolOutputStream extends OutputStream {

    @NonNull
    public final OutputStream out;
    public ArrayPool pool;
    public byte[] buffer;
    public int count;

    public ArrayPoolOutputStream(@NonNull OutputStream out, @NonNull ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        // All later code sizes blocks by buffer.length rather than by the requested size.
        this.buffer = pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            this.out.close();
        }

        // Clearing buffer after putting it back keeps a second close from returning the same array
        // to the pool twice.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    @Override
    public void write(int b) throws IOException {
        buffer[count++] = (byte) b;
        if (count == buffer.length) {
            if (count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        }
    }

    @Override
    public void write(@NonNull byte[] b, int off, int len) throws IOException {
        int written = 0;
        do {
            // Example with buffer length 8, count 3 and len 10: the first pass copies 5 bytes,
            // which fills the buffer and sends it; the second pass finds count 0 but only 5 bytes
            // left, so it copies them and leaves count at 5.
            int actual = len - written;
            int offset = off + written;
            // Large writes bypass the buffer when it is empty.
            if (count == 0 && actual >= buffer.length) {
                out.write(b, offset, actual);
                return;
            }
            actual = Math.min(actual, buffer.length - count);
            System.arraycopy(b, offset, buffer, count, actual);
            count += actual;
            written += actual;

            if (count == buffer.length) {
                if (count > 0) {
                    out.write(buffer, 0, count);
                    count = 0;
                }
            }
        } while (written < len);
    }

    @Override
    public void write(@NonNull byte[] b) throws IOException {
        write(b, 0, b.length);
    }
}
