package com.quarivik.supercleaner.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Route;

/**
 * OkHttp event listener of the speed test: learns the route of each call when its connection is acquired, and
 * adds the body bytes each call receives to {@code receivedBytes} under that route.
 */
public final class TimingEventListener extends EventListener {
    public final Map<Route, Long> receivedBytes;
    public final Map<okhttp3.Call, Route> routes = new ConcurrentHashMap<>();

    public TimingEventListener(Map<Route, Long> receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    @Override
    public void connectionAcquired(okhttp3.Call call, Connection connection) {
        Route route = connection.route();
        routes.put(call, route);
        synchronized (receivedBytes) {
            if (!receivedBytes.containsKey(route)) {
                receivedBytes.put(route, 0L);
            }
        }
    }

    public final void bytesReceived(Call call, long count) {
        Route route = routes.get(call.delegate);
        if (route == null) {
            return;
        }
        synchronized (receivedBytes) {
            Long total = receivedBytes.get(route);
            receivedBytes.put(route, (total == null ? 0L : total) + count);
        }
    }
}
