/*
 * Reports a failed native ad load to its AdapterForType0 owner: invoke posts, with 7, an OhAdError
 * of code 12003 whose message is formatted with the SDK's AdError, then returns NoResult.
 */
package com.quarivik.supercleaner.core;

import com.bytedance.msdk.api.AdError;
import com.oh.ad.core.base.OhAdError;

public final class NativeAdLoadFailureTask extends Lambda implements Function0 {
    public final AdapterForType0 owner;
    public final AdError error;

    public NativeAdLoadFailureTask(AdapterForType0 owner, AdError error) {
        super(0);
        this.owner = owner;
        this.error = error;
    }

    @Override
    public Object invoke() {
        AdapterForType0.postError(owner, 7, OhAdError.Companion.create(12003, CommonUtils.format(StringDecoder.decode(""), error)));
        return NoResult.INSTANCE;
    }
}
