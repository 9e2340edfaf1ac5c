/*
 * Zero-argument callback that opens the battery saver page from the host's activity, logs an
 * analytics event and returns NoResult.INSTANCE.
 */
package com.quarivik.supercleaner.core;

public final class CacheResetAction extends LambdaBase implements Function0 {
    public final ReceiverHolder host;

    @Override
    public Object invoke() {
        ResultPageLauncher.openBatterySaver(this.host.activity);
        Analytics.logEvent(StringDecoder.decode(""), null);
        return NoResult.INSTANCE;
    }

    public CacheResetAction(ReceiverHolder host) {
        super(0);
        this.host = host;
    }
}
