package com.quarivik.supercleaner.core;

import android.os.Handler;

import java.util.Timer;

public final class TypedTimer {
    public final PermissionChecker.PermissionType type;
    public final NullaryInvoker<Boolean> enabledFlag;
    public Timer timer;
    public int ticks;
    public final Handler handler;

    public TypedTimer(PermissionChecker.PermissionType type, NullaryInvoker<Boolean> enabledFlag) {
        Preconditions2.checkNotNull(type, StringDecoder.decode(""));
        Preconditions2.checkNotNull(enabledFlag, StringDecoder.decode(""));
        this.type = type;
        this.enabledFlag = enabledFlag;
        this.handler = new Handler();
    }

    public final PermissionChecker.PermissionType getType() {
        return this.type;
    }
}
