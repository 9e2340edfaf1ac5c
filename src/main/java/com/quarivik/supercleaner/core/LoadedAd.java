package com.quarivik.supercleaner.core;

import com.oh.ad.core.base.OhInterstitialAd;

/**
 * An interstitial ad waiting in InterstitialAdActivity.pendingAds, with its placement, its source
 * and how often that placement has shown an ad so far.
 */
public final class LoadedAd {
    public final OhInterstitialAd ad;
    public final String placement;
    public final String adSource;
    public final Integer displayCount;

    public LoadedAd(OhInterstitialAd ad, String placement, String adSource, Integer displayCount) {
        this.ad = ad;
        this.placement = placement;
        this.adSource = adSource;
        this.displayCount = displayCount;
    }
}
