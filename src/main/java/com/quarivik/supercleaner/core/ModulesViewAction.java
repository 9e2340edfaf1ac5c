/*
 * A no-argument callback that, when the modules view has an activity, opens the battery saver page
 * from it and logs an analytics event. It returns NoResult in every case.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;

import com.oh.app.main.home.board.ModulesView;

public final class ModulesViewAction extends LambdaBase implements Function0 {
    public final ModulesView modulesView;

    public ModulesViewAction(ModulesView modulesView) {
        super(0);
        this.modulesView = modulesView;
    }

    @Override
    public Object invoke() {
        // Without an activity nothing is opened or logged.
        if (this.modulesView.getActivity() != null) {
            Activity activity = modulesView.getActivity();
            Preconditions2.assertNotNull(activity);
            ResultPageLauncher.openBatterySaver(activity);
            Analytics.logEvent(StringDecoder.decode(""), null);
        }
        return NoResult.INSTANCE;
    }
}
