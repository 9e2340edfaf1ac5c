package com.quarivik.supercleaner.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Work queue that refuses a task while the pool may still start a thread for it (offer returns false when there is no
 * idle thread), so a ThreadPoolExecutor grows to its maximum size before it queues.
 */
public final class ElasticQueue extends LinkedBlockingQueue<Runnable> {
    @Override
    public boolean offer(Runnable runnable) {
        return size() == 0 && super.offer(runnable);
    }
}
