/*
 * Scanner listener that forwards each junk item found to a JunkCleaner callback, unless the
 * cleaner has stopped or the token is cancelled. Items are posted through the cleaner's handler
 * when it has one and are otherwise delivered on the calling thread; an error runs the finish
 * runnable.
 */
package com.quarivik.supercleaner.core;

import android.os.Handler;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

public final class JunkScanCallback extends JunkScanner.JunkScanListener {
   public final JunkCleaner cleaner;
   public final CancelToken token;
   public final JunkCleaner.JunkCallback callback;
   public final Runnable onFinish;

   @Override
   public void onJunkFound(AppJunkInfo junkInfo) {
      Preconditions2.checkNotNullParameter(junkInfo, StringDecoder.decode(""));
      JunkCleaner junkCleaner = this.cleaner;
      // Both flags are checked before delivery, so an item found after either is set is dropped.
      if (!junkCleaner.stopped && !this.token.cancelled) {
         Handler handler = junkCleaner.handler;
         if (handler != null) {
            JunkCleaner.JunkCallback junkCallback = this.callback;
            // The callback is copied to a local first, so the posted lambda calls deliver with
            // that fixed reference.
            handler.post(() -> deliver(junkCallback, junkInfo));
         } else {
            this.callback.onJunkFound(junkInfo);
         }
      }

   }

   @Override
   public void onError(CleanError error) {
      // Errors are not passed to the callback; only onFinish runs.
      this.onFinish.run();
   }

   public static final void deliver(JunkCleaner.JunkCallback callback, AppJunkInfo junkInfo) {
      Preconditions2.checkNotNullParameter(junkInfo, StringDecoder.decode(""));
      callback.onJunkFound(junkInfo);
   }

   public JunkScanCallback(JunkCleaner cleaner, CancelToken token, JunkCleaner.JunkCallback callback, Runnable onFinish) {
      this.cleaner = cleaner;
      this.token = token;
      this.callback = callback;
      this.onFinish = onFinish;
   }
}
