package com.quarivik.supercleaner.core;

import com.oh.app.main.home.center.clean.CenterView;

/** Breath listener of the home panel's centre view: each breath sends out a ripple. */
public final class RippleRestarter implements CenterView.Callback {
    public final HomeCleanView owner;

    public RippleRestarter(HomeCleanView view) {
        owner = view;
    }

    @Override
    public void onStart() {
        owner.rippleView.startRipple();
    }
}
