package com.quarivik.supercleaner.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * State of one Base64 encoding run. Flags: 1 = no padding, 2 = no line wrap, 4 = CRLF line ends, 8 = URL-safe
 * alphabet. Lines hold 19 groups (76 characters).
 */
public final class Base64Encoder {
    public byte[] output;
    public int op;
    public final byte[] tail = new byte[2];
    public int tailLen;
    public int count;
    public final boolean doPadding;
    public final boolean doNewLine;
    public final boolean useCr;
    public final byte[] alphabet;

    public Base64Encoder(int flags, byte[] output, DefaultConstructorMarker marker) {
        this.output = output;
        this.doPadding = (flags & 1) == 0;
        this.doNewLine = (flags & 2) == 0;
        this.useCr = (flags & 4) != 0;
        this.alphabet = (flags & 8) == 0 ? Base64Tables.STANDARD_ENCODE : Base64Tables.URL_SAFE_ENCODE;
        this.count = doNewLine ? 19 : -1;
    }
}
