/*
 * Loads one full-screen interstitial through the com.bytedance.msdk mediation SDK for the slot
 * described by config. loadAd checks SDK initialization, requires an Activity, builds an ad slot
 * sized in dp and starts the load. The SDK callbacks post LoadSuccessTask or LoadFailureTask to
 * the main thread, and those tasks report back through onLoaded or onError. The interstitialAd
 * field is shared state: loadAd sets it, LoadSuccessTask takes and clears it, and destroy releases
 * whatever is still held.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.oh.ad.core.analytics.OhAdAnalytics;
import com.oh.ad.core.base.OhAdError;

public final class InterstitialAdLoader extends BaseAdLoader {

    public static final String placementId = StringDecoder.decode("");

    /**
     * Holds the ad from construction until LoadSuccessTask takes it or destroy releases it.
     */
    public GMInterstitialFullAd interstitialAd;

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        interstitialAd = null;
    }

    @Override
    public void loadAd(int allRequestCount, Context context, ViewGroup viewGroup) {
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));

        Preconditions2.logValue(StringDecoder.decode(""), config.type);

        // Before SDK initialization, a debug build fails fast, while a release build reports error
        // 110001 under request id 7 and stops.
        if (!AdInitState.initialized) {
            if (AdDebugConfig.INSTANCE.isDebug()) {
                throw new RuntimeException(StringDecoder.decode(""));
            } else {
                onError(7, OhAdError.Companion.create(
                        110001, StringDecoder.decode("")));
                return;
            }
        }

        // The SDK ad object is built from an Activity, so any other context reports error 110001
        // instead of loading.
        if (context instanceof Activity) {
            interstitialAd = new GMInterstitialFullAd((Activity) context, config.type);

            final Resources resources = ((Activity) context).getResources();
            final DisplayMetrics dm = resources.getDisplayMetrics();
            final float density = dm.density;
            // The config sizes are converted from pixels to dp and truncated. For example, 1080 px
            // at density 3.0 gives 360.
            int expressWidth = (int) (config.imageWidth / density);
            int expressHeight = (int) (config.imageHeight / density);

            StringDecoder.decode("");
            StringDecoder.decode("");

            final GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(expressWidth, expressHeight)
                    .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                    .build();

            if (interstitialAd != null) {
                interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
                    @Override
                    public void onInterstitialFullAdLoad() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Success is delivered on the main thread, where LoadSuccessTask hands the
                        // ad to onLoaded.
                        MainThread.runOnMainThread(new LoadSuccessTask(InterstitialAdLoader.this));
                    }

                    @Override
                    public void onInterstitialFullCached() {
                    }

                    @Override
                    public void onInterstitialFullLoadFail(AdError adError) {
                        Preconditions2.checkNotNull(adError, StringDecoder.decode(""));
                        StringDecoder.decode("");
                        Preconditions2.logValue(StringDecoder.decode(""), adError);
                        MainThread.runOnMainThread(new LoadFailureTask(InterstitialAdLoader.this, adError));
                        // The analytics event records the SDK error's string form alongside the
                        // slot config.
                        OhAdAnalytics.INSTANCE.logEvent3rdError(config, String.valueOf(adError));
                    }
                });
            }
        } else {
            onError(7, OhAdError.Companion.create(
                    110001, StringDecoder.decode("")));
        }
    }

    public InterstitialAdLoader(AdSlotConfig config) {
        super(config);
        Preconditions2.checkNotNull(config, StringDecoder.decode(""));
    }

    /**
     * Static bridge that lets LoadFailureTask route a failure into this loader's onError.
     */
    public static final void notifyError(InterstitialAdLoader loader, int requestId, OhAdError error) {
        loader.onError(requestId, error);
    }
}
