package com.quarivik.supercleaner.core;

import android.view.View;

/** Click on the home panel's centre: runs the panel's clean action with the panel's state. */
public final class CenterActionListener implements View.OnClickListener {
    public final HomeCleanView owner;

    public CenterActionListener(HomeCleanView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        OneArgFunction<? super Integer, NoResult> action = owner.cleanAction;
        if (action != null) {
            action.invoke(owner.state);
        }
    }
}
