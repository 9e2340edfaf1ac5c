package com.quarivik.supercleaner.core;

/** Base of the function types: a function whose result is of type R. */
public interface ResultSupplier<R> {
}
