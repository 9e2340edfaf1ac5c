/*
 * A FrameLayout that, after each normal layout pass, hands its changed flag to an optional
 * callback set from outside.
 */
package com.oh.app.enter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarivik.supercleaner.core.NoResult;
import com.quarivik.supercleaner.core.OneArgFunction;

public final class SplashAdLayout extends FrameLayout {

    public SplashAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Passes the "changed" flag of every layout pass on to the layout action, if one is set.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed first, so the action runs on finished bounds.
        super.onLayout(changed, left, top, right, bottom);
        if (this.layoutAction != null) {
            this.layoutAction.invoke(changed);
        }
    }

    public final void setLayoutAction(OneArgFunction<? super Boolean, NoResult> action) {
        this.layoutAction = action;
    }

    /**
     * Writing this public field directly has the same effect as calling setLayoutAction.
     */
    public OneArgFunction<? super Boolean, NoResult> layoutAction;
}
