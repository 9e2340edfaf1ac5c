/*
 * Deferred step run once the clean service binds: invoke() passes the now-stored
 * CleanServiceConnector.cleanService to the wrapped callback and returns a unit result.
 */
package com.quarivik.supercleaner.core;

public final class CleanServiceCallback
        extends qk1
        implements jj1 {

    public final uj1<ICleanService, sh1> callback;

    public CleanServiceCallback(uj1<? super ICleanService, sh1> callback)
    {
        super(0);
        this.callback = (uj1<ICleanService, sh1>) callback;
    }

    @Override
    public Object invoke() {
        callback.invoke(CleanServiceConnector.cleanService);
        return sh1.㦡;
    }
}
