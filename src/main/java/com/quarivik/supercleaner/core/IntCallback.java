package com.quarivik.supercleaner.core;

/**
 * Single-method callback that receives one int value.
 */
public interface IntCallback {
    void accept(int value);
}
