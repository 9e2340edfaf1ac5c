/*
 * Main-thread task posted when the interstitial has loaded. It takes the ad out of the loader,
 * wraps it with the slot config and passes a one-element list to onLoaded.
 */
package com.quarivik.supercleaner.core;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.oh.ad.core.base.OhAdError;

import java.util.ArrayList;

public final class LoadSuccessTask extends LambdaBase implements Function0 {

    @Override
    public Object invoke() {
        deliverLoadedAd();
        return NoResult.INSTANCE;
    }

    private final void deliverLoadedAd() {
        GMInterstitialFullAd interstitialAd = loader.interstitialAd;
        // Clearing the field moves the ad into the wrapper, so a later destroy on the loader
        // leaves the delivered ad alone.
        loader.interstitialAd = null;
        ArrayList result = new ArrayList<>(1);
        if (interstitialAd != null) {
            result.add(new InterstitialAdWrapper(interstitialAd, loader.config));
        }

        // The list is empty only when the field was already null, for example after destroy ran
        // first; that case reports error 13001.
        if (result.isEmpty()) {
            loader.onError(7,
                    OhAdError.Companion.create(13001,
                            StringDecoder.decode("")));
        } else {
            loader.onLoaded(result);
        }
    }

  public LoadSuccessTask(final InterstitialAdLoader loader) {
      super(0);
      this.loader = loader;
   }

    public final InterstitialAdLoader loader;
}
