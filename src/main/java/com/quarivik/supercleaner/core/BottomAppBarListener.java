/*
 * Animator listener bound to one BottomAppBar: each animation start increments the bar's 㬍 field,
 * and each end passes the bar to BottomAppBar.㦡 before setting its Ꮆ field to null.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;



    public BottomAppBarListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.㦡(bar);

        // Reset variables
        bar.Ꮆ = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.㬍++;
    }
}
