/*
 * View binding holder with direct references to the calendar screen's root ConstraintLayout, an
 * inner ConstraintLayout, a tab bar, a tab container and a swipeable view pager, so callers avoid
 * repeated view lookups.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.view.SmoothViewPager;

public final class CalendarFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final SmoothViewPager viewPager;

    @Override
    @NonNull
    public View getRoot() {
        // The constraint layout passed as rootView is the view this binding reports as its root.
        return rootLayout;
    }

    public CalendarFragmentBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout contentLayout,
                                    @NonNull TabLayout tabLayout,
                                    @NonNull LinearLayout tabContainer,
                                    @NonNull SmoothViewPager viewPager) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }
}
