/*
 * Forwards scan start and stop from a ScanView to its HomeCleanView: start flags the center view
 * as scanning and fades the scan views in after one second, and stop clears the flag and redraws
 * the title from owner.totalSize.
 */
package com.quarivik.supercleaner.core;

import com.oh.app.main.home.center.clean.ScanView;

public final class CenterScanListener implements ScanView.ScanListener {
    public final HomeCleanView owner;

    public CenterScanListener(HomeCleanView view) {
        owner = view;
    }

    @Override
    public void onScanStart() {
        owner.centerView.setScanning(true);
        owner.postDelayed(() -> showScanViews(owner), 1000L);
    }

    @Override
    public void onScanStop() {
        owner.centerView.setScanning(false);
        owner.updateTitle(owner.totalSize);
    }

    public static final void showScanViews(HomeCleanView view) {
        Preconditions2.checkNotNull(view, StringDecoder.decode(""));

        // Only gradientView is checked for null here.
        if (view.gradientView != null) {
            view.gradientView.setVisibleAnimated(true, true);
        }
        view.centerView.setVisibleAnimated(true, true);
        view.scanView.setVisibleAnimated(true, true);
    }
}
