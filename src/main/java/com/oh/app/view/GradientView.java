package com.oh.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

/** The home screen's gradient backdrop, shown while junk is found and waits to be cleaned. */
public final class GradientView extends View {
    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                context.getResources().getColor(R.color.main_home_gradient),
                context.getResources().getColor(R.color.main_home_background)}));
    }

    public void setVisibleAnimated(boolean visible, boolean animated) {
        VisibilityAnimator.apply(this, visible, animated);
    }
}
