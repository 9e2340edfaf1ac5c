/*
 * Hosts an AppManagerFragment in the layout's fragment_container.
 */
package com.oh.app.modules.appmanager;

import android.os.Bundle;

import com.oh.app.R;
import com.quarivik.supercleaner.core.AppManagerFragment;
import com.quarivik.supercleaner.core.BaseActivity;

/**
 * The app manager screen: shows the installed apps in an {@link AppManagerFragment}.
 */
public final class AppManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        // Added only on a first create; after a recreation the fragment manager restores the
        // existing fragment, so adding here as well would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new AppManagerFragment())
                    .commit();
        }
    }
}
