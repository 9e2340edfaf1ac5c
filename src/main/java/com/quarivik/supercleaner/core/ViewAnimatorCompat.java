/*
 * Declares animation control operations: cancelling, start and end actions that take a listener,
 * duration and delay, and a running check, each returning a boolean.
 */
package com.quarivik.supercleaner.core;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * 视图动画操作的接口。
 */
public interface ViewAnimatorCompat {

     boolean cancel();

     boolean withEndAction(final ViewPropertyAnimatorListener listener, final long duration, final int delay);

     boolean withStartAction(final ViewPropertyAnimatorListener listener, final long duration, final int delay);

     boolean isRunning();
}
