package com.quarivik.supercleaner.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipInputStream extends FilterInputStream {
    public SkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long m) throws IOException {
        long nskip = 0;
        while (nskip < m) {
            long newSkip = in.skip(m - nskip);
            if (newSkip == 0) {
                if (read() < 0) {
                    // Reached end of stream, return total amount read
                    return nskip;
                } else {
                    // Byte was consumed, continue with next iteration
                    newSkip = 1;
                }
            }
            nskip += newSkip;
        }
        return nskip;
    }
}
