package com.quarivik.supercleaner.core;

import android.view.View;

/**
 * A click on an app row of the app manager shows that app's info dialog.
 */
public final class AppItemClickListener implements ItemAdapter.OnItemClickListener {

    public final AppManagerFragment fragment;

    public AppItemClickListener(AppManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        return AppManagerFragment.showAppInfoDialog(fragment, view, position);
    }
}
