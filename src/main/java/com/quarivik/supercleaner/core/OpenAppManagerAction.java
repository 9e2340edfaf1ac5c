/*
 * Runs as a no-argument action. It opens the app manager screen from the holder's activity with a
 * boolean extra set to true, logs an analytics event, and returns the shared empty result.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.modules.donepage.DonePageUtils;

public final class OpenAppManagerAction extends LambdaBase implements Function0 {
    public final ReceiverHolder receiver;

    @Override
    public Object invoke() {
        Activity activity = this.receiver.activity;
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        // CLEAR_TOP with SINGLE_TOP reuses an app manager activity already in the task: the
        // activities above it close, and it receives the intent in onNewIntent instead of being
        // created again.
        Intent intent = new Intent(activity, AppManagerActivity.class).putExtra(StringDecoder.decode(""), true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Preconditions2.checkNotNullValue(intent, StringDecoder.decode(""));
        activity.startActivity(intent);

        DonePageUtils donePageUtils = DonePageUtils.INSTANCE;

        // Throws when the done page singleton is missing.
        donePageUtils.getClass();
        // The event is logged with no parameters, after the screen has been started.
        Analytics.logEvent(StringDecoder.decode(""), null);
        return NoResult.INSTANCE;
    }

    public OpenAppManagerAction(ReceiverHolder receiverHolder) {
        super(0);
        this.receiver = receiverHolder;
    }
}
