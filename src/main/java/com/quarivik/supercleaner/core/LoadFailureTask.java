/*
 * Main-thread task posted by InterstitialAdLoader when the SDK load fails. invoke wraps the SDK
 * error into an OhAdError with code 12005 and passes it to the loader's onError under request id
 * 7, then returns NoResult.
 */
package com.quarivik.supercleaner.core;

import com.bytedance.msdk.api.AdError;
import com.oh.ad.core.base.OhAdError;

public final class LoadFailureTask extends LambdaBase implements Function0 {

    @Override
    public Object invoke() {
        deliverError();
        return NoResult.INSTANCE;
    }

    private final void deliverError() {
        InterstitialAdLoader.notifyError(loader, 7,
                OhAdError.Companion.create(12005,
                        Preconditions2.logValue(StringDecoder.decode(
                                ""), error)));
    }

  public LoadFailureTask(final InterstitialAdLoader loader, final AdError error) {
      super(0);
      this.loader = loader;
      this.error = error;
   }

    public final InterstitialAdLoader loader;

    public final AdError error;
}
