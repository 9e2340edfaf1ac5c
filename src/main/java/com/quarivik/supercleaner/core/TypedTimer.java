/*
 * Groups a permission type, a supplier of an enabled flag, a Handler, and mutable timer and tick
 * fields. The constructor rejects null arguments and leaves timer null and ticks at 0.
 */
package com.quarivik.supercleaner.core;

import android.os.Handler;

import java.util.Timer;

public final class TypedTimer {
    public final PermissionManager.PermissionType type;
    public final Function0<Boolean> enabledFlag;
    public Timer timer;
    public int ticks;
    public final Handler handler;

    public TypedTimer(PermissionManager.PermissionType type, Function0<Boolean> enabledFlag) {
        Preconditions2.checkNotNull(type, StringDecoder.decode(""));
        Preconditions2.checkNotNull(enabledFlag, StringDecoder.decode(""));
        this.type = type;
        this.enabledFlag = enabledFlag;
        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a thread that has one.
        this.handler = new Handler();
    }

    public final PermissionManager.PermissionType getType() {
        return this.type;
    }
}
