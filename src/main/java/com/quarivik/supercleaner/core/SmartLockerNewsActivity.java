/*
 * Lock-screen style activity that shows a charging header, a news feed view and an express ad; it
 * is dismissed by sliding right or through a popup menu. onCreate wires ChargingPanel to its views
 * and to ChargingStateProvider, builds the CpuAdView when an app id is configured, and sends a
 * report event. onResume and onPause start and stop a 500 ms panel refresh timer, the flash
 * animation and the feed view. refreshAd throttles feed requests to one per 5 seconds. onStop
 * posts checkTopActivity, whose result in isTopActivity tells the next onResume whether to skip
 * the screen-on refresh.
 */
package com.quarivik.supercleaner.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.oh.ad.core.OhAds;
import com.oh.ad.core.config.OhAdConfig;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.modules.smartlocker.view.BatteryLevelView;
import com.oh.app.modules.smartlocker.view.SlideFlashView;
import com.oh.app.modules.smartlocker.view.SlideUnlockLayout;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Timer;

public abstract class SmartLockerNewsActivity extends SmartLockBaseActivity {

    public static final String SCREEN_TAG = StringDecoder.decode("");

    /**
     * Shared header state; its timer and listener are created and released across onCreate,
     * onResume, onPause and onDestroy.
     */
    public final ChargingPanel state = new ChargingPanel();

    /**
     * Created by showMenu on the first tap and reused afterwards.
     */
    public PopupWindow menuWindow;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs it; it defers the
     * top-activity check and the screen-on retry.
     */
    public final Handler handler = new Handler();
    /**
     * Time of the last feed request; refreshAd compares against it to keep requests at least 5
     * seconds apart.
     */
    public long lastAdRequestTime;
    /**
     * Time of the last screen-on refresh from onResume; a resume within 1 second of it skips the
     * check.
     */
    public long lastScreenCheckTime;

    public CpuAdView cpuAdView;

    public SlideFlashView flashView;

    public FrameLayout newsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_locker_news_screen);

        StringDecoder.decode("");

        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.init();
        statusBarHelper.layoutFullScreen();

        View rootView = findViewById(R.id.root_view);
        // The full-screen layout draws under the status bar, so the root view is padded by the
        // status bar height.
        rootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        ViewGroup headerContainer = (ViewGroup) findViewById(R.id.header_container);
        TextView batteryPercentView = (TextView) findViewById(R.id.battery_level_label);
        BatteryLevelView batteryLevelView = (BatteryLevelView) findViewById(R.id.battery_view);
        TextView statusTextView = (TextView) findViewById(R.id.desc_label_1);
        TextView timeTextView = (TextView) findViewById(R.id.desc_label_2);
        ChargingPanel j0 = state;


        Preconditions2.checkNotNullExpressionValue(headerContainer, StringDecoder.decode(""));
        Preconditions2.checkNotNullExpressionValue(batteryPercentView, StringDecoder.decode(""));
        Preconditions2.checkNotNullExpressionValue(batteryLevelView, StringDecoder.decode(""));

        Preconditions2.checkNotNullExpressionValue(statusTextView, StringDecoder.decode(""));
        Preconditions2.checkNotNullExpressionValue(timeTextView, StringDecoder.decode(""));
        j0.context = this;
        j0.container = headerContainer;
        j0.percentText = batteryPercentView;
        j0.batteryView = batteryLevelView;
        j0.statusText = statusTextView;
        j0.timeText = timeTextView;

        // The provider is initialized before its service is read, so the current charging state
        // can seed the panel.
        ChargingStateProvider.INSTANCE.init();
        boolean isCharging = false;
        ChargingService chargingService = ChargingStateProvider.service;
        if (chargingService != null) {
            try {
                // If the service is absent or the remote call fails, the panel starts as not
                // charging.
                isCharging = chargingService.isCharging();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        j0.isCharging = isCharging;
        // Registered here and removed in onDestroy using the same listener object.
        ChargingStateProvider.INSTANCE.register(j0.listener);
        j0.refresh();
        View newContainerView = findViewById(R.id.news_container_view);
        Preconditions2.checkNotNullExpressionValue(newContainerView, StringDecoder.decode(""));
        this.newsContainer = (FrameLayout) newContainerView;
        View flashView = findViewById(R.id.flash_layout);
        Preconditions2.checkNotNullExpressionValue(flashView, StringDecoder.decode(""));
        this.flashView = (SlideFlashView) flashView;

        String appId = OhAds.INSTANCE.getBaiduAppId();
        int adId = AdviceConfig.getInt(1022, StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""));
        StringDecoder.decode("");
        StringDecoder.decode("");

        // With no app id, no feed view is created and cpuAdView stays null; every later use checks
        // for null.
        if (!TextUtils.isEmpty(appId)) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                    .setCustomUserId(DeviceConfig.getDeviceIdForGeneral(this)
                    ).build();
            CpuAdView cpuAdView = new CpuAdView(this, appId, adId, param,
                    new CpuAdStatusListener());
            this.cpuAdView = cpuAdView;
            this.newsContainer.addView(cpuAdView);
            // Because the time is set before the first request, a refreshAd within 5 seconds of
            // creation sends nothing.
            this.lastAdRequestTime = System.currentTimeMillis();
            if (this.cpuAdView != null) {
                this.cpuAdView.requestData();
            }
            StringDecoder.decode("");
            final String userChannel = AppPrefs.INSTANCE.getUserId();
            // The report is sent only when a user id is stored; an empty id skips it.
            if (!userChannel.isEmpty()) {
                AdReportEvent reportEvent = new AdReportEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        OhAds.INSTANCE.getBaiduAppId(), OhAds.INSTANCE.getBaiduAppId(),
                        0.0F, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

                String token = MapUtils.getString(OhAdConfig.INSTANCE.optMap(
                        null, StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode("")), "", StringDecoder.decode(""));
                // A null token is sent as an empty string.
                ConfigClient.INSTANCE.sendReport(token == null ? "" : token, userChannel,
                        StringDecoder.decode(""), reportEvent);
            }
        }

        findViewById(R.id.news_screen_menu).setOnClickListener(v -> showMenu(this, v));
        SlideUnlockLayout slideUnlockLayout = (SlideUnlockLayout) findViewById(R.id.root_view);
        // Only the rightward slide is enabled. onSlide type 2 finishes the screen; any other type
        // resets the layout to its start position.
        slideUnlockLayout.setUpEnabled(false);
        slideUnlockLayout.setRightEnabled(true);
        slideUnlockLayout.setSlideListener(new SlideUnlockLayout.OnSlideListener() {
            @Override
            public void onSlide(int type) {
                if (type == 2) {
                    onUnlockSlide(SmartLockerNewsActivity.this);
                } else {
                    slideUnlockLayout.sliding = false;
                    slideUnlockLayout.scrollTo(0, 0);
                }
            }
        });
        ((ViewGroup) findViewById(R.id.overlap_primary_ad_layout)).addView(
                new OhExpressAdView(this, StringDecoder.decode(""), false, 4, null)
        );
        Analytics.logEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChargingPanel j0 = state;
        // Stops the panel timer and detaches its listener, so the provider no longer holds this
        // activity's panel after destruction.
        Timer timer = j0.timer;
        if (timer != null) {
            timer.cancel();
        }
        j0.timer = null;
        j0.isVisible = true;
        ChargingStateProvider.INSTANCE.unregister(j0.listener);
        long currentTimeMillis = System.currentTimeMillis();
        // Saves the exit time in the locker preferences.
        PreferenceStore.Companion.openStore(LockerPrefs.PREFS_NAME).putLong(LockerPrefs.KEY_LAST_EXIT_TIME, currentTimeMillis);
        if (this.cpuAdView != null) {
            this.cpuAdView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StringDecoder.decode("");

        ChargingPanel j0 = state;
        Timer timer = j0.timer;
        if (timer != null) {
            timer.cancel();
        }
        j0.timer = null;
        if (this.flashView == null) {
            Preconditions2.throwUninitialized(StringDecoder.decode(""));
            throw null;
        }
        this.flashView.isFlashing = false;
        if (this.cpuAdView != null) {
            this.cpuAdView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");

        ChargingPanel j0 = state;
        // onPause cancels and nulls the timer, so each resume creates a fresh one; a cancelled
        // Timer cannot schedule new tasks.
        if (j0.timer == null) {
            j0.timer = new Timer();
        }
        try {
            Timer timer = j0.timer;
            if (timer != null) {
                // Refreshes the panel at once and then every 500 ms until the next pause.
                timer.schedule(new ChargingPanelRefreshTask(j0), 0L, 500L);
            }
        } catch (Throwable th) {
            // If scheduling fails, the timer is discarded so the next resume starts clean.
            Timer timer = j0.timer;
            if (timer != null) {
                timer.cancel();
            }
            j0.timer = null;
            Preconditions2.logError(StringDecoder.decode(""), th);
        }

        if (this.flashView == null) {
            Preconditions2.throwUninitialized(StringDecoder.decode(""));
            throw null;
        }


        this.flashView.startFlashing();

        if (this.cpuAdView != null) {
            this.cpuAdView.onResume();
        }
        // Refresh the feed once the screen is on, unless we only came back from another screen of our own.
        if (!isTopActivity) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: after a check at t=9500 ms, a resume at t=10000 ms is skipped and one at
            // t=10600 ms proceeds.
            if (currentTimeMillis - lastScreenCheckTime > 1000) {
                try {
                    Object systemService = getSystemService(StringDecoder.decode(""));
                    if (systemService != null) {
                        PowerManager powerManager = (PowerManager) systemService;
                        if (powerManager.isScreenOn()) {
                            lastScreenCheckTime = currentTimeMillis;
                            refreshAd();
                        } else {
                            // If the screen is still off, a single retry 500 ms later refreshes
                            // only if the screen has come on by then; no further retry is made.
                            handler.postDelayed(() -> checkScreenAndRefresh(powerManager,
                                    this, currentTimeMillis), 500);
                        }
                    } else {
                        // Caught just below and logged, like any failure in this block.
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                } catch (Throwable th) {
                    Preconditions2.logError(StringDecoder.decode(""), th);
                }
            }
        }
        // Cleared so that the flag set after one onStop affects only the next resume.
        isTopActivity = false;
    }

    public static final void showMenu(SmartLockerNewsActivity activity, View view) {
        // The popup and its close handler are built only once; later taps reuse the same window.
        if (activity.menuWindow == null) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.smart_locker_news_screen_menu, null);
            inflate.findViewById(R.id.close_screen_lock_view).setOnClickListener(
                    v -> onCloseScreenClick(activity, v)
            );
            activity.menuWindow = new PopupWindow(inflate);
            activity.menuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.menuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.menuWindow.setFocusable(true);
            activity.menuWindow.setOutsideTouchable(true);
            // A non-null background together with outside-touchable lets a tap outside the popup
            // dismiss it.
            activity.menuWindow.setBackgroundDrawable(new BitmapDrawable());
            activity.menuWindow.update();
        }
        Preconditions2.checkNotNull(activity.menuWindow);
        if (!activity.menuWindow.isShowing()) {
            // Anchored below the tapped view and shifted 25 dp left; at density 3.0 that is -75
            // px.
            activity.menuWindow.showAsDropDown(view, (int) (-25 * activity.getResources().getDisplayMetrics().density), 0);
        }
    }

    public static final void onCloseScreenClick(final SmartLockerNewsActivity activity, View view) {
        if (activity.menuWindow != null) {
            activity.menuWindow.dismiss();
        }
        // mode 1 turns off the news-screen preference and mode 0 the locker preference; any other
        // mode changes neither but still finishes the screen.
        if (activity.mode == 1) {
            PreferenceStore.Companion.openStore(LockerPrefs.PREFS_NAME).putBoolean(LockerPrefs.KEY_NEWS_MODE_ENABLED, false);
        } else if (activity.mode == 0) {
            PreferenceStore.Companion.openStore(LockerPrefs.PREFS_NAME).putBoolean(LockerPrefs.KEY_LOCKER_MODE_ENABLED, false);
        }
        activity.finishWithBroadcast();
        Analytics.logEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted, so the top-activity check runs after onStop has returned.
        handler.post(() -> checkTopActivity(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The feed view gets the key first; default handling runs only when it does not consume
        // the key.
        if (((this.cpuAdView != null) && (this.cpuAdView.onKeyBackDown(keyCode, event)))) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void refreshAd() {
        // The event is logged on every call, throttled or not.
        Analytics.logEvent(StringDecoder.decode(""), null);
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with the last request at t=0, a call at t=4000 ms does nothing, while one at
        // t=6000 ms requests data and records 6000.
        if ((currentTimeMillis - this.lastAdRequestTime > 5000)) {
            this.lastAdRequestTime = currentTimeMillis;
            if (this.cpuAdView != null) {
                this.cpuAdView.requestData();
            }
        }
    }

    /**
     * Delayed retry from onResume. It records the resume's timestamp, not the retry time, as
     * lastScreenCheckTime.
     */
    public static final void checkScreenAndRefresh(PowerManager powerManager, SmartLockerNewsActivity activity, long currentTimeMillis) {
        Preconditions2.checkNotNullParameter(powerManager, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        if (powerManager.isScreenOn()) {
            activity.lastScreenCheckTime = currentTimeMillis;
            activity.refreshAd();
        }
    }

    public static final void onUnlockSlide(SmartLockerNewsActivity activity) {
        activity.finishWithBroadcast();
    }

    /**
     * Set by checkTopActivity after onStop; read and then cleared by onResume.
     */
    public boolean isTopActivity;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ChargingPanel j0 = state;
        // The header refreshes on every focus change, whether focus was gained or lost.
        j0.refresh();
    }

    // Records whether the given activity class is still on top of the task after this screen stopped.
    public static final void checkTopActivity(SmartLockerNewsActivity activity) {
        // Starts false, so an exception or a task with no match leaves the flag false.
        boolean isTopActivity = false;
        try {
            Object systemService = activity.getSystemService(StringDecoder.decode(""));
            if (systemService != null) {
                ActivityManager activityManager = (ActivityManager) systemService;
                // Only the most recent running task is inspected.
                int taskLimit = 1;
                for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(taskLimit)) {
                    ComponentName componentName = taskInfo.topActivity;
                    String clazz = componentName == null ? null : componentName.getClassName();
                    if (clazz != null && Preconditions2.equalsString(clazz, StringDecoder.decode(""))) {
                        isTopActivity = true;
                        break;
                    }
                }

            } else {
                throw new NullPointerException(StringDecoder.decode(""));
            }
        } catch (Throwable th) {
            Preconditions2.logError(StringDecoder.decode(""), th);
            isTopActivity = false;
        }
        activity.isTopActivity = isTopActivity;
    }

}
