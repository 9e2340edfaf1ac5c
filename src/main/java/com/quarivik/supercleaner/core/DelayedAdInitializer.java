/*
 * Defers a one-time ad setup step until the first HostActivity is created, then runs the caller's
 * callback on the main thread. initialize uses initStarted to ignore repeat calls. If a persisted
 * flag says setup already happened, it runs the callback at once; otherwise it registers a
 * HostActivityCallbacks on the application. That listener builds an InitAction, which sets
 * initDone, invokes the callback, persists the flag and unregisters the same listener. State is
 * shared through the initializer's two boolean fields and its main-looper Handler.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class DelayedAdInitializer {

    /**
     * Set on the first initialize call and never cleared, so every later call returns at once: no
     * second listener is registered and the later callback is not invoked.
     */
    public boolean initStarted;
    /**
     * True once the callback has run, either directly from the persisted flag or from InitAction;
     * InitAction checks it so the callback fires at most once per instance.
     */
    public boolean initDone;
    /**
     * Bound to the main looper so InitAction can be posted there when an activity callback arrives
     * on another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void initialize(Application application, Callback<NoResult> callback) {
        Preconditions2.checkNotNullParameter(application, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(callback, StringDecoder.decode(""));
        if (initStarted) {
            return;
        }
        this.initStarted = true;
        // After a later process start the persisted flag is already true, so the callback runs
        // synchronously here and no lifecycle listener is registered.
        if (PrefsStore.Companion.getInstance(AppPrefs.PREFS_NAME).getBoolean(AppPrefs.KEY_AD_INITIALIZED, false)) {
            this.initDone = true;
            callback.invoke();
            return;
        }
        // The listener keeps the initializer, callback and application so that InitAction can
        // later unregister this exact listener object.
        application.registerActivityLifecycleCallbacks(new HostActivityCallbacks(this, callback, application));
    }

    /**
     * Static trampoline that the posted lambda uses to run the action on the main handler.
     */
    public static final void invokeAction(Callback callback) {
        Preconditions2.checkNotNullParameter(callback, StringDecoder.decode(""));
        callback.invoke();
    }

    /**
     * Lifecycle listener that acts only in onActivityCreated; every other callback just
     * null-checks its arguments.
     */
    public static final class HostActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        public final DelayedAdInitializer initializer;
        public final Callback<NoResult> callback;
        public final Application application;

        public HostActivityCallbacks(DelayedAdInitializer initializer, Callback<NoResult> callback, Application application) {
            this.initializer = initializer;
            this.callback = callback;
            this.application = application;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
            // Activities of any other type are ignored, so setup waits until a HostActivity is
            // created.
            if (!(activity instanceof HostActivity)) {
                return;
            }
            DelayedAdInitializer initializer = this.initializer;
            Callback<NoResult> action = new InitAction(initializer, callback, application, this);
            if (initializer == null) {
                throw null;
            }
            // On the main thread the action runs inline; otherwise it is posted to the main
            // handler, so the callback always runs on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.invoke();
            } else {
                initializer.mainHandler.post(() -> DelayedAdInitializer.invokeAction(action));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
            Preconditions2.checkNotNullParameter(bundle, StringDecoder.decode(""));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        }

        /**
         * Runs the deferred setup once. It shares the initializer's initDone flag with initialize,
         * and it holds the listener so it can remove it afterwards.
         */
        public static final class InitAction extends LambdaBase implements Callback<NoResult> {

            public final DelayedAdInitializer initializer;
            public final Callback<NoResult> callback;
            public final Application application;
            public final HostActivityCallbacks callbacks;

            public InitAction(DelayedAdInitializer initializer, Callback<NoResult> callback, Application application, HostActivityCallbacks callbacks) {
                super(0);
                this.initializer = initializer;
                this.callback = callback;
                this.application = application;
                this.callbacks = callbacks;
            }

            @Override
            public Object invoke() {
                DelayedAdInitializer initializer = this.initializer;
                // A second HostActivity creation before unregistering takes effect would reach
                // here again; this guard keeps the callback to a single invocation.
                if (!initializer.initDone) {
                    initializer.initDone = true;
                    AdDebugConfig debugConfig = AdDebugConfig.INSTANCE;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    callback.invoke();
                }
                // The flag is persisted and the listener unregistered on every invocation, even
                // when initDone was already true. Any exception from these two steps is swallowed,
                // so invoke never throws from them.
                try {
                    PrefsStore.Companion.getInstance(AppPrefs.PREFS_NAME).putBoolean(AppPrefs.KEY_AD_INITIALIZED, true);
                    application.unregisterActivityLifecycleCallbacks(callbacks);
                } catch (Throwable th) {}
                // Returns the NoResult singleton, as the Callback signature requires.
                return NoResult.INSTANCE;
            }
        }

    }


}
