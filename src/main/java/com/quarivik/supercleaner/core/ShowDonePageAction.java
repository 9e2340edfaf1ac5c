/*
 * A no-argument callback that opens the done page and logs an analytics event, but only when its
 * modules view is attached to an activity.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;

import com.oh.app.main.home.board.ModulesView;

public final class ShowDonePageAction extends LambdaBase implements Function0 {
    public final ModulesView modulesView;

    public ShowDonePageAction(ModulesView modulesView) {
        super(0);
        this.modulesView = modulesView;
    }

    @Override
    public Object invoke() {
        if (this.modulesView.getActivity() != null) {
            Activity activity = this.modulesView.getActivity();
            Preconditions2.checkNotNull(activity);
            Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
            InstallTracker.INSTANCE.openDonePage(activity);
            Analytics.logEvent(StringDecoder.decode(""), null);
        }
        // The same empty result is returned whether or not an activity was found.
        return NoResult.INSTANCE;
    }
}
