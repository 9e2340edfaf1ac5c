/*
 * A zero-argument callback that opens SpaceCleanActivity from the held activity, logs an analytics
 * event and returns NoResult.INSTANCE.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.spaceclean.SpaceCleanActivity;

public final class OpenSpaceCleanAction extends LambdaBase implements Function0 {
    public final ReceiverHolder host;

    @Override
    public Object invoke() {
        Activity activity = this.host.activity;
        Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        // CLEAR_TOP with SINGLE_TOP brings an existing SpaceCleanActivity forward and closes the
        // activities above it, instead of stacking a second instance.
        Intent intent = new Intent(activity, SpaceCleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Preconditions2.checkNotNullExpression(intent, StringDecoder.decode(""));
        activity.startActivity(intent);
        Analytics.logEvent(StringDecoder.decode(""), null);
        return NoResult.INSTANCE;
    }

    public OpenSpaceCleanAction(ReceiverHolder cleanHost) {
        super(0);
        this.host = cleanHost;
    }
}
