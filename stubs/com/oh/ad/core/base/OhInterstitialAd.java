// Stand-in for the ad layer's interstitial ad (ad services are not rebuilt): nothing creates one, so no ad is shown.
package com.oh.ad.core.base;

import android.app.Activity;

import com.quarivik.supercleaner.core.AdSlotConfig;
import com.quarivik.supercleaner.core.ExpiringAd;

public abstract class OhInterstitialAd extends ExpiringAd {

    public interface OhInterstitialAdListener {
        void onAdDisplayed();

        void onAdClicked();

        void onAdClosed();

        void onAdDisplayFailed(OhAdError error);
    }

    public OhInterstitialAdListener interstitialAdListener;

    public OhInterstitialAd(AdSlotConfig config) {
        super(config, true);
    }

    public void setInterstitialAdListener(OhInterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    public abstract void show(Activity activity);
}
