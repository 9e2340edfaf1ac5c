package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.TextView;

import com.oh.app.R;

/** The header of the "Me" page: the total size cleaned and the days since install. */
public final class ProfileHolder {
    public final TextView totalSizeView;
    public final TextView daysView;

    public ProfileHolder(BaseActivity host, View view) {
        this.totalSizeView = view.findViewById(R.id.profile_total_size);
        this.daysView = view.findViewById(R.id.profile_days);
    }
}
