package com.quarivik.supercleaner.core;

/** Base class of the lambda classes; it keeps the number of arguments the lambda takes. */
public abstract class LambdaBase {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }
}
