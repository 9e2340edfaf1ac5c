/*
 * Runs actions on the Android main thread. runOnMainThread calls the action inline when the
 * current looper is the main looper, so the action has finished before the call returns. From any
 * other thread the action is posted to MAIN_HANDLER and runs later through invokeAction.
 */
package com.quarivik.supercleaner.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行操作
 */
public final class MainThread {

    // 主线程 Handler
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final void invokeAction(Function0<NoResult> action) {
        Preconditions2.checkNotNullParameter(action, StringDecoder.decode(""));

        action.invoke();

    }

    public static final void runOnMainThread(Function0<NoResult> action) {
        Preconditions2.checkNotNullParameter(action, StringDecoder.decode(""));

        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
        } else {
            MAIN_HANDLER.post(() -> {
                invokeAction(action);
            });
        }

    }

}
