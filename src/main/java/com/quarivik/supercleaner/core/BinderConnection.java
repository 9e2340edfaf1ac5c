/*
 * Passes the binder from a bound service to a waiting consumer through a one-slot blocking queue.
 * The hand-off runs on a shared pool thread rather than on the connection callback's thread.
 * Disconnecting leaves the queue and the bound flag unchanged.
 */
package com.quarivik.supercleaner.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BinderConnection implements ServiceConnection {
    /**
     * With zero core threads, tasks queue and run on one thread until 2048 are waiting. Only then
     * do up to three threads start, and further tasks are silently dropped.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(2048), new ThreadPoolExecutor.DiscardPolicy());
    public boolean bound = false;
    /**
     * Holds at most one binder; a consumer can block on take until the connection arrives.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final void onServiceConnected(ComponentName name, final IBinder binder) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    StringDecoder.decode("");
                    System.currentTimeMillis();
                    // offer never blocks. If a binder is already waiting, this one is dropped and
                    // offer returns false.
                    binderQueue.offer(binder);
                } catch (Throwable e) {
                    StringDecoder.decode("");
                    e.getClass().getSimpleName();
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        StringDecoder.decode("");
        System.currentTimeMillis();
    }
}
