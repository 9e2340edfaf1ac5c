/*
 * Resizes the lock screen's content and panel views by editing their percent layout data whenever
 * the view is laid out. The first call records the orientation from the resources and reshapes the
 * views only if it is landscape. Later calls compare the current orientation with lastOrientation
 * and do nothing while it is unchanged. On a change they record the new value and apply the
 * portrait or landscape percentages, with separate content sizes for tablets. Both views must
 * carry PercentRelativeLayout.LayoutParams, since the casts fail otherwise.
 */
package com.quarivik.supercleaner.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.oh.app.modules.applock.lockscreen.LockAppView;

public final class LockAppLayoutListener implements View.OnLayoutChangeListener {

    public final LockAppView lockAppView;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A negative lastOrientation is treated as no orientation recorded yet, so this branch
        // runs only until the first value is stored.
        if (lockAppView.lastOrientation < 0) {
            // First layout: remember the orientation and adapt the landscape layout.
            lockAppView.orientation = lockAppView.getResources().getConfiguration().orientation;
            lockAppView.lastOrientation = lockAppView.orientation;
            // A first layout in portrait keeps whatever percentages the views already have.
            if (lockAppView.lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                Preconditions2.requireNonNull(lockAppView.contentLayout);
                ViewGroup.LayoutParams contentLayoutParams = lockAppView.contentLayout.getLayoutParams();
                // A view without layout params is reported as a NullPointerException before the
                // cast is tried.
                if (contentLayoutParams == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }

                PercentRelativeLayout.LayoutParams contentParams = (PercentRelativeLayout.LayoutParams) contentLayoutParams;
                PercentLayoutHelper.PercentLayoutInfo percentInfo = contentParams.getPercentLayoutInfo();
                Preconditions2.checkNotNull(percentInfo, StringDecoder.decode(""));

                // Top margin 0.1113 plus height 0.7774 is 0.8887, which leaves 0.1113 below, so
                // the half-width content sits vertically centred.
                percentInfo.widthPercent = 0.5F;
                percentInfo.heightPercent = 0.7774F;
                percentInfo.topMarginPercent = 0.1113F;

                Preconditions2.requireNonNull(lockAppView.contentLayout);
                // Setting the edited params back makes the view apply the changed percentages on
                // its next layout.
                lockAppView.contentLayout.setLayoutParams(contentParams);

                Preconditions2.requireNonNull(lockAppView.panelView);
                ViewGroup.LayoutParams panelLayoutParams = lockAppView.panelView.getLayoutParams();
                if (panelLayoutParams == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                PercentRelativeLayout.LayoutParams panelParams = (PercentRelativeLayout.LayoutParams) panelLayoutParams;

                percentInfo = panelParams.getPercentLayoutInfo();
                Preconditions2.checkNotNull(percentInfo, StringDecoder.decode(""));

                // Left margin 0.48 plus width 0.5 places the panel from 48% to 98% of the parent's
                // width.
                percentInfo.widthPercent = 0.5F;
                percentInfo.heightPercent = 1.0F;
                percentInfo.leftMarginPercent = 0.48F;

                Preconditions2.requireNonNull(lockAppView.panelView);
                lockAppView.panelView.setLayoutParams(panelParams);
            }

        } else {
            PercentLayoutHelper.PercentLayoutInfo percentInfo;

            int currentOrientation = lockAppView.getResources().getConfiguration().orientation;
            if (lockAppView.lastOrientation == currentOrientation) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                // Recording the new orientation first means later layouts in the same orientation
                // take the unchanged path above.
                lockAppView.lastOrientation = currentOrientation;
                StringDecoder.decode("");
                Preconditions2.stringPlus(StringDecoder.decode(""), lockAppView.lastOrientation);

                PercentRelativeLayout.LayoutParams layouParams;
                switch (lockAppView.lastOrientation) {
                    // Case 1 is Configuration.ORIENTATION_PORTRAIT. Both views go full width; the
                    // content is 48.8% high with its landscape top margin cleared, and the panel
                    // is 56% high with its left margin cleared.
                    case 1:
                        Preconditions2.requireNonNull(lockAppView.contentLayout);
                        ViewGroup.LayoutParams portraitContentLayoutParams = lockAppView.contentLayout.getLayoutParams();
                        if (portraitContentLayoutParams == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }

                        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) portraitContentLayoutParams;
                        percentInfo = params.getPercentLayoutInfo();
                        Preconditions2.checkNotNull(percentInfo, StringDecoder.decode(""));

                        percentInfo.widthPercent = 1.0F;
                        percentInfo.heightPercent = 0.488F;
                        percentInfo.topMarginPercent = 0.0F;

                        if (lockAppView.contentLayout != null) {
                            lockAppView.contentLayout.setLayoutParams(params);
                        }

                        Preconditions2.requireNonNull(lockAppView.panelView);
                        ViewGroup.LayoutParams portraitPanelLayoutParams = lockAppView.panelView.getLayoutParams();
                        if (portraitPanelLayoutParams == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }

                        layouParams = (PercentRelativeLayout.LayoutParams) portraitPanelLayoutParams;
                        percentInfo = layouParams.getPercentLayoutInfo();
                        Preconditions2.checkNotNull(percentInfo, StringDecoder.decode(""));

                        percentInfo.widthPercent = 1.0F;
                        percentInfo.heightPercent = 0.56F;
                        percentInfo.leftMarginPercent = 0.0F;

                        if (lockAppView.panelView != null) {
                            lockAppView.panelView.setLayoutParams(layouParams);
                        }

                        return;

                    // Case 2 is Configuration.ORIENTATION_LANDSCAPE, reached when the device
                    // rotates after the first layout.
                    case 2:
                        Preconditions2.requireNonNull(lockAppView.contentLayout);
                        ViewGroup.LayoutParams landscapeContentLayoutParams = lockAppView.contentLayout.getLayoutParams();
                        if (landscapeContentLayoutParams == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }

                        PercentRelativeLayout.LayoutParams contentLayoutParams = (PercentRelativeLayout.LayoutParams) landscapeContentLayoutParams;
                        percentInfo = contentLayoutParams.getPercentLayoutInfo();
                        Preconditions2.checkNotNull(percentInfo, StringDecoder.decode(""));

                        // Tablets give the content 57% width at full height. Other devices use 52%
                        // width with the same 0.1113 top margin and 0.7774 height as the first
                        // landscape layout, which used 50% width.
                        if (DeviceUtils.isTablet()) {
                            percentInfo.widthPercent = 0.57F;
                            percentInfo.heightPercent = 1.0F;
                            percentInfo.topMarginPercent = 0.0F;
                        } else {
                            percentInfo.widthPercent = 0.52F;
                            percentInfo.heightPercent = 0.7774F;
                            percentInfo.topMarginPercent = 0.1113F;
                        }

                        if (lockAppView.contentLayout != null) {
                            lockAppView.contentLayout.setLayoutParams(contentLayoutParams);
                        }

                        Preconditions2.requireNonNull(lockAppView.panelView);
                        ViewGroup.LayoutParams landscapePanelLayoutParams = lockAppView.panelView.getLayoutParams();
                        if (landscapePanelLayoutParams == null) {
                            throw new NullPointerException(StringDecoder.decode(""));
                        }

                        layouParams = (PercentRelativeLayout.LayoutParams) landscapePanelLayoutParams;
                        percentInfo = layouParams.getPercentLayoutInfo();
                        Preconditions2.checkNotNull(percentInfo, StringDecoder.decode(""));

                        // The panel starts at the horizontal midpoint, fills the right half at
                        // full height and gets a 0.06 top margin.
                        percentInfo.widthPercent = 0.5F;
                        percentInfo.heightPercent = 1.0F;
                        percentInfo.leftMarginPercent = 0.5F;
                        percentInfo.topMarginPercent = 0.06F;
                        if (lockAppView.panelView == null) {
                            return;
                        }

                        lockAppView.panelView.setLayoutParams(layouParams);
                        return;

                    // Any other orientation value, such as ORIENTATION_UNDEFINED, leaves both
                    // views as they are, even though lastOrientation has already been updated.
                    default:
                        return;
                }
            }
        }
    }

    public LockAppLayoutListener(LockAppView view) {
        lockAppView = view;
    }
}
