// Stand-in for the ad layer's splash ad (ad services are not rebuilt): nothing creates one, so no ad is shown.
package com.oh.ad.core.base;

import com.quarivik.supercleaner.core.AdSlotConfig;
import com.quarivik.supercleaner.core.ExpiringAd;

public abstract class OhSplashAd extends ExpiringAd {
    public OhSplashAd(AdSlotConfig config) {
        super(config, true);
    }
}
