/*
 * Loads and shows a splash ad through GMSplashAd and turns its callbacks into the base class's
 * perform notifications, each posted to the main thread. loadImpl checks the global init flag,
 * sizes the ad from cached screen metrics, builds the slot from the vendor config, attaches
 * show-time listeners and starts the load; a successful load empties the container and shows the
 * ad in it. The splashAd field is shared by all callbacks and is destroyed and cleared by
 * releaseImpl, which cancelLoadImpl also calls, so callbacks check it for null before use.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.oh.ad.core.analytics.OhAdAnalytics;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhSplashAd;

public final class SplashAdAdapter extends OhSplashAd {

    public static final String TAG = StringDecoder.decode("");

    public SplashAdAdapter(AdSlotConfig vendorConfig) {
        super(vendorConfig);
    }

    /**
     * Created per load; null before the first load and after release.
     */
    public GMSplashAd splashAd;

    /**
     * Cancelling is the same as releasing: the pending ad is destroyed and the field cleared.
     */
    @Override
    public void cancelLoadImpl() {
        StringDecoder.decode("");
        releaseImpl();
    }

    @Override
    public void loadImpl(final Activity activity, final ViewGroup container, final boolean hot) {
        StringDecoder.decode("");

        // Without SDK init, an enabled AdDebugConfig makes this throw; otherwise it reports load
        // failure (code 7, error 110001) and returns before any ad object is created.
        if (!AdInitState.initialized) {
            if (AdDebugConfig.INSTANCE.getEnabled()) {
                throw new RuntimeException(StringDecoder.decode(""));
            } else {
                performLoadFailed(7, OhAdError.Companion.create(110001, StringDecoder.decode("")));
                return;
            }
        }

        // Screen metrics are read into ScreenSizeCache only while a field is null and reused
        // afterwards.
        if (ScreenSizeCache.height == null) {
            final DisplayMetrics displayMetrics = CommonUtils.getDisplayMetricsOf(AppContext.INSTANCE);
            ScreenSizeCache.height = displayMetrics.heightPixels;
        }

        // Screen height minus 80dp.
        int adHeight = ScreenSizeCache.height;
        if (ScreenSizeCache.density == null) {
            ScreenSizeCache.density = CommonUtils.getDisplayMetricsOf(AppContext.INSTANCE).density;
        }
        // Compound assignment truncates to int: height 2400 px at density 3.0 gives 2400 − 240 =
        // 2160.
        adHeight -= ScreenSizeCache.density * 80f;

        if (ScreenSizeCache.width == null) {
            final DisplayMetrics displayMetrics = CommonUtils.getDisplayMetricsOf(AppContext.INSTANCE);
            ScreenSizeCache.width = displayMetrics.widthPixels;
        }

        // Timeouts under 500 ms fall back to 10000 ms, e.g. 300 becomes 10000 while 3000 stays;
        // the muted flag comes from useCache, and the button type is 2 for hot starts, 1
        // otherwise.
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(ScreenSizeCache.width, adHeight)
                .setSplashPreLoad(true)
                .setMuted(getVendorConfig().useCache)
                .setTimeOut(getVendorConfig().loadTimeoutMillis >= 500 ? getVendorConfig().loadTimeoutMillis : 10000)
                .setSplashButtonType(hot ? 2 : 1)
                .setDownloadType(1)
                .build();

        // The config's type selects the ad unit; the same value is reported as adUnitId when the
        // ad shows.
        splashAd = new GMSplashAd(activity, getVendorConfig().type);
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // After the displayed notification a report is built with fallbacks: a missing
                // platform or rit id becomes empty text, and a missing pre-eCPM, or one that
                // converts to null, becomes 0.
                MainThreadRunner.runOnMainThread(() -> {
                    performAdDisplayed(SplashAdAdapter.this);

                    AdReporter requester = AdReporter.INSTANCE;
                    // splashAd is rechecked here because releaseImpl may have cleared it before
                    // this block ran on the main thread.
                    String platformId = String.valueOf(splashAd == null ? "" : (Object) splashAd.getAdNetworkPlatformId());
                    String source = StringDecoder.decode("");
                    String ritId = splashAd == null ? null : splashAd.getAdNetworkRitId();
                    if (ritId == null) {
                        ritId = "";
                    }
                    String adUnitId = getVendorConfig().type;
                    String preEcpm = splashAd == null ? null : splashAd.getPreEcpm();
                    Float parsedEcpm = preEcpm == null ? null : StringConversions.toFloatOrNull(preEcpm);
                    float ecpm = parsedEcpm == null ? 0f : parsedEcpm;
                    requester.report(new AdReportEvent(
                            platformId,
                            source,
                            ritId,
                            adUnitId,
                            ecpm,
                            getVendorConfig().extraB,
                            getVendorConfig().subtitle,
                            StringDecoder.decode("")));
                    return UnitValue.INSTANCE;
                });
            }

            // A failed show is reported through performAdDismissed, not as a load failure.
            @Override
            public void onAdShowFail(AdError adError) {
                StringDecoder.decode("");
                Preconditions2.formatError(StringDecoder.decode(""), adError);
                MainThreadRunner.runOnMainThread(() -> {
                    performAdDismissed(SplashAdAdapter.this);
                    return UnitValue.INSTANCE;
                });
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                MainThreadRunner.runOnMainThread(() -> {
                    performAdClicked(SplashAdAdapter.this);
                    return UnitValue.INSTANCE;
                });
            }

            @Override
            public void onAdDismiss() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                MainThreadRunner.runOnMainThread(() -> {
                    performAdDismissed(SplashAdAdapter.this);
                    return UnitValue.INSTANCE;
                });
            }

            // Dismissal and skip both end in the same performAdDismissed notification.
            @Override
            public void onAdSkip() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                MainThreadRunner.runOnMainThread(() -> {
                    performAdDismissed(SplashAdAdapter.this);
                    return UnitValue.INSTANCE;
                });
            }
        });

        if (splashAd != null) {
            splashAd.loadAd(adSlotSplash, null, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    MainThreadRunner.runOnMainThread(() -> {
                        // Checked again because the ad may be released between the load callback
                        // and this main-thread block; the container is emptied before showAd
                        // places the ad in it.
                        if (splashAd != null) {
                            performAdReceived(SplashAdAdapter.this);
                            container.removeAllViews();
                            if (splashAd != null) {
                                splashAd.showAd(container);
                            }
                        }
                        return UnitValue.INSTANCE;
                    });

                }

                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    StringDecoder.decode("");
                    Preconditions2.formatError(StringDecoder.decode(""), adError);
                    MainThreadRunner.runOnMainThread(() -> {
                        // Load errors map to failure code 7 with error 12005 carrying the
                        // formatted SDK error, while the analytics event is logged at once on the
                        // callback's own thread.
                        performLoadFailed(7, OhAdError.Companion.create(12005, Preconditions2.formatError(StringDecoder.decode(""), adError)));
                        return UnitValue.INSTANCE;
                    });
                    OhAdAnalytics.INSTANCE.logEvent3rdError(getVendorConfig(), String.valueOf(adError));
                }

                @Override
                public void onAdLoadTimeout() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    MainThreadRunner.runOnMainThread(() -> {
                        // A timeout uses failure code 3 and error 13002, apart from the code 7
                        // used for other load failures.
                        performLoadFailed(3, OhAdError.Companion.create(13002, StringDecoder.decode("")));
                        return UnitValue.INSTANCE;
                    });
                }
            });

        }
        StringDecoder.decode("");
    }

    /**
     * Destroys the ad if present and clears the field; a second call only reassigns null.
     */
    @Override
    public void releaseImpl() {
        StringDecoder.decode("");
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
    }
}
