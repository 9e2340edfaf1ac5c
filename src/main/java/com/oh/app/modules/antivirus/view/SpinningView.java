package com.oh.app.modules.antivirus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The antivirus screen's spinning view; its animator turns it. */
public final class SpinningView extends View {
    public ValueAnimator animator;

    public SpinningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
