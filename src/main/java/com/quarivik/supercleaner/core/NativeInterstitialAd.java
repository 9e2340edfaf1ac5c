/*
 * Presents an OhNativeAd as an interstitial ad. Clicks on the native ad are forwarded to
 * performAdClicked. show opens OhInterstitialAdActivity at most once per instance and records the
 * instance in the static current field. releaseImpl releases the native ad and clears current if
 * it still points here.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Intent;

import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.base.OhNativeAd;
import com.oh.ad.core.interstitialad.adapter.OhInterstitialAdActivity;

public final class NativeInterstitialAd extends OhInterstitialAd {
    public final OhNativeAd nativeAd;
    public boolean shown;
    /**
     * Static and shared by all instances: it holds the ad most recently shown that has not been
     * released.
     */
    public static NativeInterstitialAd current;

    public NativeInterstitialAd(OhNativeAd nativeAd) {
        super(nativeAd.getVendorConfig());
        Preconditions2.checkNotNull(nativeAd, StringDecoder.decode(""));

        this.nativeAd = nativeAd;
        nativeAd.setNativeAdClickedAction(
                new Function1<OhNativeAd, NoResult>() {
                    @Override
                    public NoResult invoke(OhNativeAd ad) {
                        Preconditions2.checkNotNull(ad, StringDecoder.decode(""));
                        performAdClicked();
                        return NoResult.INSTANCE;
                    }
                }
        );
    }

    @Override
    public void releaseImpl() {
        nativeAd.release();
        // The identity check keeps the release of an older ad from clearing a newer ad that has
        // since been shown.
        if (current == this)
            current = null;
    }

    @Override
    public void show(Activity fromActivity) {
        // The shown flag makes repeat calls return without starting a second activity.
        if (shown)
            return;

        shown = true;
        current = this;
        // This reinstalls the same click forwarding that the constructor set, right before
        // display.
        nativeAd.setNativeAdClickedAction(new Function1<OhNativeAd, NoResult>() {
            @Override
            public NoResult invoke(OhNativeAd ad) {
                Preconditions2.checkNotNull(ad, StringDecoder.decode(""));
                performAdClicked();
                return NoResult.INSTANCE;
            }
        });

        if (fromActivity != null) {
            fromActivity.startActivity(new Intent(fromActivity, OhInterstitialAdActivity.class));
            // Passing 0 for both animations turns off the transition, so the interstitial appears
            // without animation.
            fromActivity.overridePendingTransition(0, 0);
        } else {
            // With no activity to start from, the application context is used, along with the
            // given launch flags.
            Intent intent = new Intent(AppContext.INSTANCE.getContext(), OhInterstitialAdActivity.class);
            intent.addFlags(872480768);
            AppContext.INSTANCE.getContext().startActivity(intent);
        }
    }
}
