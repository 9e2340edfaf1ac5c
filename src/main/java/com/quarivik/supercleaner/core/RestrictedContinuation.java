/*
 * Continuation base whose context is always the empty context; the constructor rejects a
 * completion with any other context, but accepts a null one.
 */
package com.quarivik.supercleaner.core;

/**
 * 只允许在空上下文中运行的 continuation 基类。
 */
public abstract class RestrictedContinuation extends ContinuationBase {

    public RestrictedContinuation(Continuation<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyValue.EMPTY) {
            throw new IllegalArgumentException(StringDecoder.decode("").toString());
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyValue.EMPTY;
    }

}
