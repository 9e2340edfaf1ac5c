/*
 * Adapts an Iterable into a no-argument function whose every invoke call returns a new iterator
 * from it.
 */
package com.quarivik.supercleaner.core;

/** 返回给定 {@link Iterable} 的迭代器的无参函数。 */
public final class IterableProvider extends BaseLambda implements NoArgFunction {
    public final Iterable iterable;

    public IterableProvider(Iterable iterable) {
        super(0);
        this.iterable = iterable;
    }

    @Override
    public Object invoke() {
        return iterable.iterator();
    }
}
