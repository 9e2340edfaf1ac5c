/*
 * Holds a shared decoded text constant and one shared instance.
 */
package com.quarivik.supercleaner.core;

public final class EmptyHolder {

    public static final String TEXT = StringDecoder.decode("");
    public static final EmptyHolder INSTANCE = new EmptyHolder();

}
