/*
 * Receives bind results for the clean service: on connect it wraps the binder as an ICleanService,
 * stores it in CleanServiceConnector.cleanService and runs the pending callback; on disconnect it
 * clears that field.
 */
package com.quarivik.supercleaner.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class CleanServiceConnection
        implements ServiceConnection {
    
    public final jj1<sh1> callback;
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        pk1.㬼(name, StringDecoder.decode(""));
        pk1.㬼(binder, StringDecoder.decode(""));
        CleanServiceConnector.cleanService = ICleanService.Stub.asInterface(binder);
        // Runs only after the field is set, so the callback can read the service from it.
        this.callback.invoke();
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) {
        pk1.㬼(name, StringDecoder.decode(""));
        CleanServiceConnector.cleanService = null;
    }
    
    public CleanServiceConnection(jj1<sh1> callback) {
        super();
        this.callback = callback;
    }
    
}
