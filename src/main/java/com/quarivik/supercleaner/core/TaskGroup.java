package com.quarivik.supercleaner.core;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** A group of items processed on worker threads; results and, at the end, the done marker go to the queue. */
public abstract class TaskGroup {
    public final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    public final Object doneMarker = new Object();
    public final AtomicInteger activeCount = new AtomicInteger();
    public final int threadCount;

    public TaskGroup(int threadCount) {
        this.threadCount = threadCount;
    }

    public abstract List getItems();

    public abstract Object processItem(int index, Object item);
}
