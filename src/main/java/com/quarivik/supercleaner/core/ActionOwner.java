package com.quarivik.supercleaner.core;

import android.content.Context;

/** Holds the context an action starts its screen from. */
public final class ActionOwner {
    public final Context context;

    public ActionOwner(Context context) {
        this.context = context;
    }
}
