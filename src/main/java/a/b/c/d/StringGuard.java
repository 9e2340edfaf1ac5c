package a.b.c.d;

import com.quarivik.supercleaner.core.StringDecoder;

/** Decoder of hidden string literals, as StringDecoder: it returns its argument unchanged. */
public final class StringGuard {

    private StringGuard() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
