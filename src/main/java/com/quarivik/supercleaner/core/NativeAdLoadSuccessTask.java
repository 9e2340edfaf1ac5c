/*
 * Turns a batch of loaded GMNativeAd objects into results for its AdapterForType0 owner. invoke
 * posts each ad, wrapped in a NativeAdItem with the owner's config, through postAds.
 */
package com.quarivik.supercleaner.core;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.oh.ad.core.base.OhAdError;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadSuccessTask extends Lambda implements Function0 {
    public final List<GMNativeAd> ads;
    public final AdapterForType0 owner;

    public NativeAdLoadSuccessTask(List<GMNativeAd> ads, AdapterForType0 owner) {
        super(0);
        this.ads = ads;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // An empty batch counts as a failure: it posts an OhAdError of code 13001 with 7, and
        // postAds is not called.
        if (ads.isEmpty()) {
            AdapterForType0.postError(owner, 7, OhAdError.Companion.create(13001, StringDecoder.decode("")));
        } else {
            List adItems = new ArrayList<>();
            for (GMNativeAd ad : ads) {
                adItems.add(new NativeAdItem(ad, owner.config));
            }
            AdapterForType0.postAds(owner, adItems);
        }
        return NoResult.INSTANCE;
    }
}
