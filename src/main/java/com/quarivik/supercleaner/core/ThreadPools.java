/*
 * Sizes the pool to the processor count, with a minimum of 1; its queue is unbounded, so extra
 * tasks wait instead of adding threads.
 */
package com.quarivik.supercleaner.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared background thread pool, one thread per processor.
 */
public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();
    public static final int poolCount = Math.max(1, Runtime.getRuntime().availableProcessors());
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(poolCount, poolCount, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        // Core threads also end after 30 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }
}
