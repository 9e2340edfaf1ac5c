/*
 * pool.activeCount covers this runnable plus every started worker. Each worker is counted before
 * it starts and uncounts itself when done, and run uncounts itself last, so the count stays above
 * zero while any worker is pending. run decrements once for itself, so it expects to have been
 * counted before it started.
 */
package com.quarivik.supercleaner.core;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Spreads the group's items over worker threads; the last worker to finish puts the done marker.
 */
public class WorkerRunnable implements Runnable {
    public final TaskGroup pool;

    public WorkerRunnable(TaskGroup pool) {
        this.pool = pool;
    }

    @Override
    public void run() {
        List items = pool.getItems();
        // With nothing to process, the marker is put at once so it is still delivered.
        if (items == null || items.isEmpty()) {
            try {
                pool.results.put(pool.doneMarker);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            pool.activeCount.decrementAndGet();
            return;
        }
        final AtomicInteger nextIndex = new AtomicInteger(0);
        final AtomicInteger remaining = new AtomicInteger(pool.threadCount);
        for (int i = 0; i < pool.threadCount; i++) {
            pool.activeCount.incrementAndGet();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        // getAndIncrement hands each index to exactly one thread. With 5 items on
                        // 2 threads, indices 0 to 4 are each taken once, and both threads stop
                        // when they draw 5 or more.
                        int idx = nextIndex.getAndIncrement();
                        if (idx >= items.size()) {
                            break;
                        }
                        try {
                            Object result = pool.processItem(idx, items.get(idx));
                            if (result != null) {
                                pool.results.put(result);
                            }
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Each worker puts its results before this decrement, so whichever worker
                    // brings remaining to 0 puts the marker after every result.
                    if (remaining.decrementAndGet() == 0) {
                        try {
                            pool.results.put(pool.doneMarker);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    pool.activeCount.decrementAndGet();
                }
            }).start();
        }
        pool.activeCount.decrementAndGet();
    }
}
