/*
 * Hosts interstitial ads queued in the static pendingAds list. On resume and on each new intent,
 * showNextAd drains the queue until it finds an ad that exists and has not expired. It logs one
 * analytics event per instance, attaches a listener and shows the ad. The listener records
 * per-placement display time and count in a preferences store. Closing or failing the ad, touching
 * outside, an empty queue, or coming back after launching another activity all lead to
 * finishIfIdle. currentAd stops a second ad from being shown while one is held.
 */
package com.quarivik.supercleaner.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.app.R;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InterstitialAdActivity extends FragmentActivity {
    public static final String logTag = StringDecoder.decode("");
    public static final InterstitialAdActivity.Companion Companion = new InterstitialAdActivity.Companion(null);
    /**
     * Static, so every instance draws from one queue that other code fills; entries are taken from
     * the front.
     */
    public static final CopyOnWriteArrayList<LoadedAd> pendingAds = new CopyOnWriteArrayList<>();
    public LoadedAd currentAd;
    /**
     * True until the first showNextAd call, so each instance logs its lookup event exactly once.
     */
    public boolean needsReport;
    public Runnable pendingRunnable;

    public InterstitialAdActivity() {
        this.needsReport = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit animation.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ex_plat_activity);
        StringDecoder.decode("");
        // A touch outside the window ends the activity.
        this.setFinishOnTouchOutside(true);
        StatusBarHelper.with(this).layoutFullScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StringDecoder.decode("");
        this.showNextAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");
        // The runnable set in startActivity runs once on the first resume after launching another
        // activity, then it is dropped. It finishes this activity before showNextAd can pick up
        // another ad.
        if (this.pendingRunnable != null) {
            this.pendingRunnable.run();
        }

        this.pendingRunnable = null;
        this.showNextAd();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (intent != null) {
            // The launched activity starts as a new task, and returning here will finish this
            // host.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        super.startActivity(intent, options);
        StringDecoder.decode("");
        if (intent != null) {
            this.pendingRunnable = () -> {
                finishFromRunnable(this);
            };
        }

    }

    /**
     * Takes queued ads until one has not expired and shows it.
     */
    public final void showNextAd() {
        // While an ad is held, later calls do nothing, and newly queued ads wait.
        if (this.currentAd != null) {
            return;
        }

        // Example: with the queue [expired A, null, valid B, C], A and the null are removed and
        // discarded, B becomes current, and C stays queued for a later call.
        while (!pendingAds.isEmpty()) {
            LoadedAd loadedAd = pendingAds.remove(0);
            this.currentAd = loadedAd;
            boolean usable;
            ExpiringAd ad;
            if (loadedAd != null && (ad = loadedAd.ad) != null && !ad.isExpired()) {
                usable = true;
            } else {
                usable = false;
            }
            if (usable) {
                break;
            }
            this.currentAd = null;
        }

        // This runs even when no usable ad was found, so the event is logged with fallback
        // placement and source values.
        if (this.needsReport) {
            this.needsReport = false;
            String eventName = StringDecoder.decode("");
            String[] params = new String[4];
            params[0] = StringDecoder.decode("");
            String placement;
            if (this.currentAd == null || (placement = this.currentAd.placement) == null) {
                placement = StringDecoder.decode("");
            }
            params[1] = placement;
            params[2] = StringDecoder.decode("");
            String adSource;
            if (this.currentAd == null || (adSource = this.currentAd.adSource) == null) {
                adSource = StringDecoder.decode("");
            }
            params[3] = adSource;
            Analytics.logEvent(eventName, params);
        }

        // An empty or fully expired queue ends the activity instead of showing a blank host.
        if (this.currentAd == null) {
            StringDecoder.decode("");
            this.finishIfIdle();
            return;
        }

        if (this.currentAd.ad != null) {
            this.currentAd.ad.setInterstitialAdListener(new OhInterstitialAd.OhInterstitialAdListener() {
                @Override
                public void onAdDisplayed() {
                    String placement;
                    if (InterstitialAdActivity.this.currentAd == null) {
                        placement = null;
                    } else {
                        placement = InterstitialAdActivity.this.currentAd.placement;
                    }
                    Integer displayCount;
                    if (InterstitialAdActivity.this.currentAd == null) {
                        displayCount = null;
                    } else {
                        displayCount = InterstitialAdActivity.this.currentAd.displayCount;
                    }
                    // Both values are needed to store the display time and the incremented count
                    // under placement-derived keys. Example: a displayCount of 2 stores 3.
                    if (placement != null && displayCount != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Preconditions2.checkNotNull(placement, StringDecoder.decode(""));
                        PreferenceStore.Companion.openStore(AdStatsStore.PREFS_NAME).putLong(Preconditions2.concat(StringDecoder.decode(""), placement), currentTimeMillis);
                        int nextCount = displayCount.intValue() + 1;
                        Preconditions2.checkNotNull(placement, StringDecoder.decode(""));
                        PreferenceStore.Companion.openStore(AdStatsStore.PREFS_NAME).putInt(Preconditions2.concat(StringDecoder.decode(""), placement), nextCount);
                    }
                    String eventName = StringDecoder.decode("");
                    String[] params = new String[4];
                    params[0] = StringDecoder.decode("");
                    params[1] = placement == null ? StringDecoder.decode("") : placement;
                    params[2] = StringDecoder.decode("");
                    String adSource;
                    if (InterstitialAdActivity.this.currentAd == null || (adSource = InterstitialAdActivity.this.currentAd.adSource) == null) {
                        adSource = StringDecoder.decode("");
                    }
                    params[3] = adSource;
                    Analytics.logEvent(eventName, params);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // Closing and a display failure both end the host through finishIfIdle.
                    InterstitialAdActivity.finishFromAd(InterstitialAdActivity.this);
                }

                @Override
                public void onAdDisplayFailed(OhAdError error) {
                    InterstitialAdActivity.finishFromAd(InterstitialAdActivity.this);
                }
            });
        }

        StringDecoder.decode("");
        if (this.currentAd != null) {
            if (this.currentAd.ad != null) {
                this.currentAd.ad.show(this);
            }
        }

        this.findViewById(R.id.main).setOnTouchListener(new OutsideTouchListener(this));
    }

    /**
     * The isFinishing guard lets the several finish routes overlap without calling finish twice.
     */
    public final void finishIfIdle() {
        if (!this.isFinishing()) {
            this.finish();
        }

    }

    public static final void finishFromAd(InterstitialAdActivity activity) {
        activity.finishIfIdle();
    }

    public static final void finishFromRunnable(InterstitialAdActivity activity) {
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        activity.finishIfIdle();
    }

    public static final boolean onTouchOutside(InterstitialAdActivity activity, View v, MotionEvent event) {
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        activity.finishIfIdle();
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
