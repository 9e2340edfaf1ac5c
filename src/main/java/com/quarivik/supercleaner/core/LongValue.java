/*
 * Serializable mutable holder for one long that prints as its number.
 */
package com.quarivik.supercleaner.core;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
