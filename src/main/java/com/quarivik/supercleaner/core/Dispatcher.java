package com.quarivik.supercleaner.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small jobs (loading icons and labels) on a background thread.
 */
public final class Dispatcher {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Dispatcher() {
    }

    public static void invoke(Function0<?> job) {
        executor.execute(job::invoke);
    }
}
