package com.quarivik.supercleaner.core;

/**
 * Hears the junk scan the home panel started: the junk found so far becomes the panel's total, and the end of the scan
 * (shown no sooner than MIN_SCAN_MS after the start, so the scan animation plays) clears the panel's scanning flag.
 */
public final class ScanResultListener {
    public static final long MIN_SCAN_MS = 3000L;
    public final HomeCleanView view;
    public final long startTime;

    public ScanResultListener(HomeCleanView view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    public void onProgress(long foundBytes) {
        view.post(() -> view.totalSize = foundBytes);
    }

    public void onFinished(long foundBytes) {
        JunkRemoveSwitch.listeners.remove(this);
        long wait = Math.max(0L, startTime + MIN_SCAN_MS - System.currentTimeMillis());
        view.postDelayed(() -> {
            view.totalSize = foundBytes;
            view.scanning = false;
            // The counter animator stops the scan once it has caught up with the total: it must be running for that.
            if (!view.animator.isRunning()) {
                view.animator.start();
            }
        }, wait);
    }
}
