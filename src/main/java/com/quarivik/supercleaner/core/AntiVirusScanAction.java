/*
 * A zero-argument callback that opens the antivirus scan screen and logs an analytics event, but
 * only when the modules view is attached to an activity. It returns NoResult whether or not
 * anything happened.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.main.home.board.ModulesView;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntiVirusScanAction extends LambdaBase implements Function0 {
    public final ModulesView modulesView;

    public AntiVirusScanAction(ModulesView modulesView) {
        super(0);
        this.modulesView = modulesView;
    }

    @Override
    public Object invoke() {
        if (this.modulesView.getActivity() != null) {
            Activity activity = this.modulesView.getActivity();
            Preconditions2.checkNotNull(activity);
            Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
            // SINGLE_TOP together with CLEAR_TOP reuses a scan activity already on the back stack
            // instead of stacking a second one.
            activity.startActivity(new Intent(activity, AntiVirusScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            Analytics.logEvent(StringDecoder.decode(""), null);
        }
        return NoResult.INSTANCE;
    }
}
