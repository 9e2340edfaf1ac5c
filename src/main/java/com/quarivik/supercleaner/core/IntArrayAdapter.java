/*
 * Lets an array pool create and measure int arrays; the 4 bytes per element turn a length into a
 * byte count, so an array of length 256 counts as 1024 bytes.
 */
package com.quarivik.supercleaner.core;

public final class IntArrayAdapter implements ArrayPoolAdapter<int[]> {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public Object newArray(int length) {
        return new int[length];
    }

    @Override
    public int getArrayLength(Object array) {
        return ((int[]) array).length;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

}
