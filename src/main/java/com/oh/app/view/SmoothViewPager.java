package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager of the calendar page's binding (CalendarFragmentBinding). */
public final class SmoothViewPager extends ViewPager {
    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
