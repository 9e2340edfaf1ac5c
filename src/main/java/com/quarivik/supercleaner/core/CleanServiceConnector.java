/*
 * Hands callers an ICleanService, binding on demand: withCleanService runs the callback at once
 * when a service is cached, otherwise it binds CleanService and defers the callback until
 * CleanServiceConnection stores the proxy.
 */
package com.quarivik.supercleaner.core;

import android.content.Intent;

import com.oh.clean.CleanService;

public final class CleanServiceConnector {

    public static final CleanServiceConnector INSTANCE;

    public static ICleanService cleanService;

    public final void withCleanService(
            uj1<? super ICleanService, sh1> callback) {
        pk1.㬼(callback, StringDecoder.decode(""));
        ICleanService service = cleanService;
        if (service != null) {
            callback.invoke(service);
        } else {
            this.bindService(new CleanServiceCallback(callback));
        }
    }

    private final void bindService(jj1<sh1> callback) {
        Intent intent = new Intent(
                FileSizeCalculator.INSTANCE.getContext(), CleanService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE. Each call made before the service connects creates a
        // new connection and another binding.
        FileSizeCalculator.INSTANCE
                .getContext().bindService(intent,
                        new CleanServiceConnection(callback), 1);
    }

    static {
        CleanServiceConnector connector = new CleanServiceConnector();
        INSTANCE = connector;
    }
}
