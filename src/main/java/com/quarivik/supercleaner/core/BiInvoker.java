/*
 * Callback that takes two arguments and returns a result, and is also a ResultSupplier.
 */
package com.quarivik.supercleaner.core;

public interface BiInvoker<P1, P2, R> extends ResultSupplier<R> {
    R invoke(P1 p0, P2 p1);
}
