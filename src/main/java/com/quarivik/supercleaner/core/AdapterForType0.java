/*
 * Requests native ads from the imported native ad SDK for one configured slot and hands the
 * results back through the base provider's delivery methods. loadAds will not start until the SDK
 * init flag is set. It then builds an ad slot from the configured image size and the requested
 * count, and keeps the ad object in a field. Both SDK callbacks pass their result to a task that
 * runs on the main thread, and destroy releases the stored ad object.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.oh.ad.core.analytics.OhAdAnalytics;
import com.oh.ad.core.base.OhAdError;

import java.util.List;

public final class AdapterForType0 extends BaseAdProvider {
    public static final String TAG = StringDecoder.decode("");
    public GMUnifiedNativeAd nativeAd;

    public AdapterForType0(AdSlotConfig config) {
        super(config);
        CommonUtils.checkNotNull(config, StringDecoder.decode(""));
    }

    @Override
    public void loadAds(int count, Context context, ViewGroup parentView) {
        CommonUtils.checkNotNull(context, StringDecoder.decode(""));
        CommonUtils.format(StringDecoder.decode(""), count);
        // Before initialization, an enabled debug config fails fast with an exception; otherwise
        // the caller gets an error delivery with code 7 and no load is attempted.
        if (!AdInitState.ready) {
            if (AdDebugConfig.INSTANCE.isEnabled()) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            deliverError(7, OhAdError.Companion.create(110001, StringDecoder.decode("")));
            return;
        }

        GMUnifiedNativeAd nativeAd = new GMUnifiedNativeAd(context, config.type);
        this.nativeAd = nativeAd;

        // The configured image size is divided by screen density before it goes to the slot, so
        // 720 at density 2.0 becomes 360; the int cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        int imageWidth = (int) (config.imageWidth / density);
        int imageHeight = (int) (config.imageHeight / density);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdStyleType(2)
                .setImageAdSize(imageWidth, imageHeight)
                .setAdCount(count)
                .build();
        if (nativeAd != null) {
            nativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(List<GMNativeAd> ads) {
                    CommonUtils.checkNotNull(ads, StringDecoder.decode(""));
                    StringDecoder.decode("");
                    CommonUtils.format(StringDecoder.decode(""), ads);
                    // Delivery does not happen inside the callback; it runs later on the main
                    // thread through a task that holds the list and this adapter.
                    MainThread.runOnMainThread(new NativeAdLoadSuccessTask(ads, AdapterForType0.this));
                }

                @Override
                public void onAdLoadedFail(AdError error) {
                    CommonUtils.checkNotNull(error, StringDecoder.decode(""));
                    StringDecoder.decode("");
                    CommonUtils.format(StringDecoder.decode(""), error);
                    // A failure is also reported to analytics, using the error's string form,
                    // after its delivery is queued.
                    MainThread.runOnMainThread(new NativeAdLoadFailureTask(AdapterForType0.this, error));

                    OhAdAnalytics.INSTANCE.logEvent3rdError(AdapterForType0.this.config, String.valueOf(error));
                }
            });
        }
    }

    /**
     * Static forwarders to the base class's deliverAds and deliverError that take the adapter
     * explicitly.
     */
    public static final void postAds(AdapterForType0 adapter, List list) {
        adapter.deliverAds(list);
    }

    public static final void postError(AdapterForType0 adapter, int code, OhAdError error) {
        adapter.deliverError(code, error);
    }

    @Override
    public void destroy() {
        // Reading into a local and then clearing the field makes a second destroy call do nothing.
        GMUnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        this.nativeAd = null;
    }
}
