package com.quarivik.supercleaner.core;

/** Holds a result until it is delivered to a sink. */
public class ResultHolder {
    public Object result;

    public void deliver(ResultSink sink) {
        sink.onResult(result);
    }
}
