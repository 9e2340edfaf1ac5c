/*
 * Caches each PermissionType's state in the states map, filled through checkState by refreshStates
 * or getPermissionState. requestPermission opens settingsIntent's screen and lays
 * PermissionGuideActivity over it with a Request from guideRequest. It then hands a TypedTimer to
 * startPolling, which reruns checkState on a timer thread every POLL_PERIOD_MS. Only one poll runs
 * at a time: pollTimer holds the latest.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.permission.PermissionGuideActivity;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Checks and requests the special permissions that are granted in a system settings screen. A request opens the
 * matching settings screen with the guide overlay on top and polls until the permission is granted.
 */
public final class PermissionManager {
    public static final PermissionManager INSTANCE = new PermissionManager();

    /** Poll period and the number of polls after which a request gives up (two minutes). */
    public static final long POLL_PERIOD_MS = 500L;
    /**
     * 240 polls of 500 ms each make 120000 ms; the first poll runs 500 ms after scheduling.
     */
    static final int MAX_TICKS = 240;

    public enum PermissionType {
        BACKGROUND_START_ACTIVITY,
        SYSTEM_ALERT_WINDOW,
        USAGE_ACCESS,
        ACCESS_NOTIFICATIONS,
        POST_NOTIFICATION
    }

    public enum PermissionState {
        GRANTED,
        /** Granted through another permission: background starts are allowed to apps that may draw overlays. */
        SPECIAL_GRANTED,
        DENIED
    }

    public interface PermissionCallback {
        void onResult(PermissionType permissionType);
    }

    /** What the guide overlay shows while the user is in a settings screen. */
    public static final class Request implements Serializable {
        public String description;
        public String animationName;
        public String label;
        public String direction;
    }

    /**
     * The polling checks never store into this map, so an entry can lag behind a grant until
     * refreshStates runs or getPermissionState is called with refresh.
     */
    public final Map<PermissionType, PermissionState> states = new EnumMap<>(PermissionType.class);
    /**
     * The TypedTimer of the latest request; startPolling cancels its timer before replacing it.
     */
    public TypedTimer pollTimer;

    private PermissionManager() {
    }

    /**
     * Checks a runtime permission string, such as android.permission.CAMERA, against the app
     * context; the states cache is neither read nor written.
     */
    public static boolean check(String permission) {
        return ContextCompat.checkSelfPermission(AppContext2.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void refreshStates() {
        Context context = AppContext2.getContext();
        for (PermissionType type : PermissionType.values()) {
            states.put(type, checkState(context, type));
        }
    }

    /** The state from the last refresh; {@code refresh} (defaulted when bit 4 of {@code mask} is set) checks anew. */
    public static PermissionState getPermissionState(PermissionManager manager, Context context, PermissionType type, Boolean refresh, int mask) {
        // Example: refresh TRUE with mask 0 checks anew; with any mask that has the value 4 set,
        // refresh is ignored and the cached state is used; a null refresh also means no fresh
        // check.
        boolean checkNow = (mask & 4) == 0 && refresh != null && refresh;
        PermissionState state = manager.states.get(type);
        // A type not yet in the cache is always checked and stored, whatever refresh and mask say.
        if (checkNow || state == null) {
            state = manager.checkState(context, type);
            manager.states.put(type, state);
        }
        return state;
    }

    public final PermissionState checkState(Context context, PermissionType type) {
        switch (type) {
            case BACKGROUND_START_ACTIVITY:
                // Below Android 10 the result is GRANTED; from Q on it is never plain GRANTED,
                // only SPECIAL_GRANTED when overlays are allowed, else DENIED.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return PermissionState.GRANTED;
                }
                return canDrawOverlays(context) ? PermissionState.SPECIAL_GRANTED : PermissionState.DENIED;
            case SYSTEM_ALERT_WINDOW:
                return canDrawOverlays(context) ? PermissionState.GRANTED : PermissionState.DENIED;
            case USAGE_ACCESS:
                return UsageAccessChecker.hasUsageAccess() ? PermissionState.GRANTED : PermissionState.DENIED;
            case ACCESS_NOTIFICATIONS:
                // Granted when this app's package is among the enabled notification listener
                // packages.
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())
                        ? PermissionState.GRANTED : PermissionState.DENIED;
            default:
                return NotificationManagerCompat.from(context).areNotificationsEnabled()
                        ? PermissionState.GRANTED : PermissionState.DENIED;
        }
    }

    private static boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists only from API 23 (M); on older systems overlays are
        // treated as allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** The settings screen where the user grants the permission. */
    public static Intent settingsIntent(Context context, PermissionType type) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (type) {
            case SYSTEM_ALERT_WINDOW:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case USAGE_ACCESS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case ACCESS_NOTIFICATIONS:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case POST_NOTIFICATION:
                // From Android 8.0 the per-app notification screen opens with EXTRA_APP_PACKAGE;
                // earlier systems get the app details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                }
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            default:
                // Vendor systems keep the "open windows from the background" switch on the app's details page.
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
    }

    private static Request guideRequest(Context context, PermissionType type) {
        Request request = new Request();
        // The arrays below are indexed by ordinal, so their entries must stay in the enum's
        // declaration order, and a new PermissionType needs an entry in each; otherwise the lookup
        // throws ArrayIndexOutOfBoundsException.
        int index = type.ordinal();
        request.description = context.getString(new int[]{
                R.string.permission_guide_background_start_activity,
                R.string.permission_guide_system_alert_window,
                R.string.permission_guide_usage_access,
                R.string.permission_guide_access_notifications,
                R.string.permission_guide_post_notification}[index]);
        request.label = context.getString(new int[]{
                R.string.permission_request_background_start_activity_title,
                R.string.permission_request_system_alert_window_title,
                R.string.permission_request_usage_access_title,
                R.string.permission_request_access_notifications_title,
                R.string.permission_request_post_notification_title}[index]);
        request.animationName = "permission_guide.json";
        return request;
    }

    /** Opens the settings screen of {@code type} under the guide overlay; {@code callback} hears when it is granted. */
    public final void requestPermission(Activity activity, final PermissionType type, final PermissionCallback callback) {
        Intent intent = settingsIntent(activity, type);
        try {
            // If no activity handles the specific screen, the app details page opens instead, so
            // the guide still lies over a settings screen.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        Intent guide = new Intent(activity, PermissionGuideActivity.class);
        guide.putExtra(PermissionGuideActivity.extraInfoKey, guideRequest(activity, type));
        activity.startActivity(guide);
        activity.overridePendingTransition(0, 0);

        // The poll captures only the application context, so a poll lasting up to two minutes
        // holds no reference to this activity.
        final Context context = activity.getApplicationContext();
        // Anything but DENIED ends the poll, so SPECIAL_GRANTED counts and a background start
        // request finishes as soon as overlays are allowed.
        startPolling(new TypedTimer(type, () -> checkState(context, type) != PermissionState.DENIED), callback);
    }

    /** Polls the permission until it is granted (then tells {@code callback} on the main thread) or MAX_TICKS pass. */
    public final void startPolling(final TypedTimer typedTimer, final PermissionCallback callback) {
        // The previous request's timer is cancelled here, and its callback is then never called.
        if (pollTimer != null && pollTimer.timer != null) {
            pollTimer.timer.cancel();
        }
        pollTimer = typedTimer;
        typedTimer.timer = new Timer(true);
        typedTimer.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Counted before the check, so the 240th poll is the last even when it still finds
                // the permission denied.
                typedTimer.ticks++;
                boolean granted = typedTimer.enabledFlag.invoke();
                if (granted || typedTimer.ticks >= MAX_TICKS) {
                    // cancel stops this task and timer.cancel ends the timer's thread; the current
                    // run still finishes the lines below.
                    cancel();
                    typedTimer.timer.cancel();
                }
                if (granted && callback != null) {
                    typedTimer.handler.post(() -> callback.onResult(typedTimer.getType()));
                }
            }
        }, POLL_PERIOD_MS, POLL_PERIOD_MS);
    }
}
