/*
 * Logs the class name of an activity when it is created or destroyed, but only for classes listed
 * in AppConfig.config.activityNames. It does this through one shared callback instance. attach
 * only stores the Application. create stores it and registers the callback. Both logging callbacks
 * go through follows, which stays false while AppConfig.config is null.
 */
package a.b.c.d;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quarivik.supercleaner.core.AppConfig;
import com.quarivik.supercleaner.core.LogPrinter;

/**
 * Follows the screens that the app's configuration names (AppConfig.config.activityNames): it logs when one is
 * created or destroyed.
 */
public final class LifecycleHook implements Application.ActivityLifecycleCallbacks {
    /**
     * The one instance; the private constructor leaves no other way to get one.
     */
    public static final LifecycleHook INSTANCE = new LifecycleHook();

    public Application application;

    private LifecycleHook() {
    }

    public void attach(Application application) {
        this.application = application;
    }

    public void create(Application application) {
        this.application = application;
        // Unregistering first means a second call to create still leaves one registration, so each
        // event is logged once rather than once per call.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    private boolean follows(Activity activity) {
        // Matches the exact runtime class name, so a subclass of a listed activity is followed
        // only if its own name is listed.
        return AppConfig.config != null && AppConfig.config.activityNames.contains(activity.getClass().getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (follows(activity)) {
            LogPrinter.print(activity.getClass().getName(), AppConfig.TAG);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (follows(activity)) {
            LogPrinter.print(activity.getClass().getName(), AppConfig.TAG);
        }
    }
}
