/*
 * When a linked binder's process dies, clears ServiceHolder.boundService so later code sees no
 * bound service.
 */
package com.quarivik.supercleaner.core;

import android.os.IBinder;

public final class BinderDeathHandler
        implements IBinder.DeathRecipient {
    
    public static final BinderDeathHandler INSTANCE = new BinderDeathHandler();
    
    private BinderDeathHandler() {
    }
    
    @Override
    public final void binderDied() {
        ServiceHolder.boundService = null;
    }
}
