/*
 * Mutable RGBA color made of four public floats, which defaults to opaque black. equals and
 * hashCode both work on the raw bit patterns of a, r, g and b, so the two stay consistent. set
 * updates all four channels and returns the same object for chaining.
 */
package com.quarivik.supercleaner.core;

import java.io.Serializable;

/**
 * Represents an RGBA color.
 */
public class Color2 implements Serializable {
    public float r, g, b, a;

    /**
     * Constructs a new Color with r, g and b set to 0 and a set to 1 (i.e. opaque black).
     */
    public Color2() {
        set(0, 0, 0, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof Color2)) return false;
        Color2 other = (Color2)obj;
        // Comparing raw bits instead of using == means a NaN channel equals a NaN with the same
        // bits, while 0.0f and -0.0f count as different.
        if (Float.floatToRawIntBits(a) != Float.floatToRawIntBits(other.a)) return false;
        if (Float.floatToRawIntBits(r) != Float.floatToRawIntBits(other.r)) return false;
        if (Float.floatToRawIntBits(g) != Float.floatToRawIntBits(other.g)) return false;
        if (Float.floatToRawIntBits(b) != Float.floatToRawIntBits(other.b)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The fields are public and mutable, so changing a channel changes this hash; a color must
        // not be altered while it sits in a hash-based collection.
        result = prime * result + Float.floatToRawIntBits(a);
        result = prime * result + Float.floatToRawIntBits(r);
        result = prime * result + Float.floatToRawIntBits(g);
        result = prime * result + Float.floatToRawIntBits(b);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("NA=="));
        CommonUtils.appendFloatText(sb, r, "Ew==");
        CommonUtils.appendFloatText(sb, g, "Ew==");
        CommonUtils.appendFloatText(sb, b, "Ew==");
        sb.append(a);
        sb.append(StringDecoder.decode("Mg=="));
        return sb.toString();
    }

    public Color2 set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }
}
