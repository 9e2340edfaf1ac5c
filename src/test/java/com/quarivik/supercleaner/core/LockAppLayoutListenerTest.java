/*
 * Checks that LockAppView chooses its percent layout by orientation. Each layout pass records the
 * orientation in lastOrientation and writes the PercentLayoutInfo of contentLayout and panelView.
 * The percent layout turns those fractions into pixels on the next measure.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.View;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.oh.app.modules.applock.lockscreen.LockAppView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LockAppLayoutListenerTest {

    /**
     * EXACTLY specs make the parent exactly width by height, as a window of that size would.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Casts without a check, so a child whose params are not PercentRelativeLayout.LayoutParams
     * throws ClassCastException.
     */
    private static PercentLayoutHelper.PercentLayoutInfo info(View child) {
        return ((PercentRelativeLayout.LayoutParams) child.getLayoutParams()).getPercentLayoutInfo();
    }

    @Test
    @Config(qualifiers = "land")
    public void fitsContentAndPanelToTheOrientation() {
        LockAppView view = new LockAppView(RuntimeEnvironment.getApplication());

        layout(view, 800, 480);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, view.lastOrientation);
        assertEquals(0.5f, info(view.contentLayout).widthPercent, 0f);
        // A delta of 0 demands the exact float, so any change to these constants fails the test.
        assertEquals(0.7774f, info(view.contentLayout).heightPercent, 0f);
        assertEquals(0.48f, info(view.panelView).leftMarginPercent, 0f);
        // A height of 481 rather than 480 gives new measure specs, so the measure that applies the
        // fractions set above cannot be skipped as unchanged.
        layout(view, 800, 481);
        // 400 = round(800 × 0.5).
        assertEquals(400, view.contentLayout.getMeasuredWidth());
        // 384 = round(800 × 0.48), the left margin measured from the parent's left edge at 0.
        assertEquals(384, view.panelView.getLeft());

        // Switches the configuration, so the next layout pass must reread the orientation instead
        // of keeping landscape.
        RuntimeEnvironment.setQualifiers("port");
        layout(view, 480, 800);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, view.lastOrientation);
        assertEquals(1.0f, info(view.contentLayout).widthPercent, 0f);
        assertEquals(0.488f, info(view.contentLayout).heightPercent, 0f);
        assertEquals(0.56f, info(view.panelView).heightPercent, 0f);
        // 0 rather than -1 means the landscape margin is set to zero, not left unset, which would
        // keep the child's own margin.
        assertEquals(0f, info(view.panelView).leftMarginPercent, 0f);
    }
}
