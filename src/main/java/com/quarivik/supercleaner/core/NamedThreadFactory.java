/*
 * Builds threads for one pool, naming each from a pool number and a per-factory counter. Every
 * created thread is non-daemon and has the given priority.
 */
package com.quarivik.supercleaner.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static and shared by all factories, so each new factory gets the next pool number: 1, 2, 3
     * and so on.
     */
    public static final AtomicInteger poolCount = new AtomicInteger(1);
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(int priority, String namePart) {
        this.priority = priority;
        group = Thread.currentThread().getThreadGroup();
        // For a namePart of "io" on the first factory, threads are named "io1", then the decoded
        // text, then 1, 2, and so on.
        namePrefix = CommonUtils.startBuilder(namePart)
                .append(poolCount.getAndIncrement())
                .append(StringDecoder.decode("")).toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 means the JVM default is used.
        Thread thread = new Thread(
                group,
                r,
                namePrefix + threadCount.getAndIncrement(),
                0
        );

        // A new thread inherits daemon status from the thread that creates it, so this forces
        // every pool thread to be non-daemon.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(priority);
        return thread;
    }
}
