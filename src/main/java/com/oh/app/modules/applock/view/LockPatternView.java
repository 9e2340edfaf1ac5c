package com.oh.app.modules.applock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The app lock's pattern view; its dots move when animated. */
public class LockPatternView extends View {

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A dot of the pattern, at its drawn position. */
    public static final class Dot {
        public float x;
        public float y;
    }
}
