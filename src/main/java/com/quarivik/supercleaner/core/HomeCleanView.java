/*
 * A home-screen card that switches among three display states picked from JunkFeatureSwitch and
 * animates a byte counter during a junk scan. The constructor inflates the layout, wires the
 * center and scan views back to this view and posts initState, which calls refreshState. State 0
 * posts startScanning, which registers a ScanResultListener, starts JunkRemoveSwitch's scan and
 * runs a repeating animator; each tick calls advanceProgress to step scannedBytes toward totalSize
 * and redraw the title. Once the scanning flag is cleared and the counter reaches the total,
 * advanceProgress stops the scan visuals and cancels the animator. State 1 shows totalSize, and
 * state 2 shows device storage use.
 */
package com.quarivik.supercleaner.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.home.center.clean.CenterView;
import com.oh.app.main.home.center.clean.RippleView;
import com.oh.app.main.home.center.clean.ScanView;
import com.oh.app.view.GradientView;

public final class HomeCleanView extends FrameLayout {
    public static final String TAG = StringDecoder.decode("");
    /**
     * Target for the counter: refreshState loads it from JunkRemoveSwitch.totalSize in state 1,
     * and advanceProgress clamps scannedBytes to it.
     */
    public long totalSize;
    public OneArgFunction<? super Integer, NoResult> cleanAction;
    /**
     * Guards startScanning against running twice. While it stays true, advanceProgress holds the
     * counter at the total but leaves the animator and scan visuals running.
     */
    public boolean scanning;
    /**
     * Displayed byte count, advanced on each animator tick and never left above totalSize once a
     * tick finishes.
     */
    public long scannedBytes;
    /**
     * -1 means no state has been applied yet, so the first refreshState always applies one of 0, 1
     * or 2.
     */
    public int state = -1;
    public GradientView gradientView;
    public TextView titleView;
    public TextView footerView;
    public RippleView rippleView;
    public ScanView scanView;
    public CenterView centerView;
    public ValueAnimator animator;

    public HomeCleanView(Context context, GradientView gradientView, TextView titleView, TextView footerView) {
        super(context);
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(gradientView, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(titleView, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(footerView, StringDecoder.decode(""));
        this.gradientView = gradientView;
        this.titleView = titleView;
        this.footerView = footerView;
        View root = LayoutInflater.from(context).inflate(R.layout.main_home_clean_view, this, true);
        // Top padding equal to the status bar height keeps the content below the status bar.
        root.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        // A width over height at or above 0.5625 lifts the content 15dp. For example, 1080x1920
        // gives exactly 0.5625 and shifts, while 1080x2340 gives about 0.46 and doesn't.
        if ((float) ScreenUtils.getScreenWidth() / getResources().getDisplayMetrics().heightPixels >= 0.5625f) {
            root.setTranslationY(CommonUtils2.dpToPxFloat(-15));
        }
        View rippleChild = root.findViewById(R.id.ripple_view);
        Preconditions2.checkNotNullExpression(rippleChild, StringDecoder.decode(""));
        rippleView = (RippleView) rippleChild;
        View scanChild = root.findViewById(R.id.scan_view);
        Preconditions2.checkNotNullExpression(scanChild, StringDecoder.decode(""));
        scanView = (ScanView) scanChild;
        View cleanChild = root.findViewById(R.id.clean_view);
        Preconditions2.checkNotNullExpression(cleanChild, StringDecoder.decode(""));
        centerView = (CenterView) cleanChild;
        // These listeners route breath, action and scan events from the child views back to this
        // view.
        centerView.setBreathListener(new RippleRestarter(this));
        centerView.setActionListener(new CenterActionListener(this));
        scanView.setScanListener(new CenterScanListener(this));
        // The animated 0-to-1 value is never read: the linear, one-second, endlessly repeating
        // animator serves only as a per-frame tick for advanceProgress.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        Preconditions2.checkNotNullExpression(progressAnimator, StringDecoder.decode(""));
        animator = progressAnimator;
        CommonUtils.setLinearInterpolator(progressAnimator);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> advanceProgress(this, animation));
        // State is still -1 here, so this shows the scan title with a zero size until refreshState
        // runs.
        updateTitle(0);
        // Posting defers the first refreshState until after construction, via the view's message
        // queue.
        post(() -> initState(this));
    }

    public static final void startScanning(HomeCleanView view) {
        Preconditions2.checkNotNullParameter(view, StringDecoder.decode(""));
        // Re-entry is ignored, so only one ScanResultListener is added per scan.
        if (!view.scanning) {
            view.scanning = true;
            ScanView scanView = view.scanView;
            if (scanView == null) {
                Preconditions2.throwUninitialized(StringDecoder.decode(""));
                throw null;
            }
            scanView.scanning = true;
            ValueAnimator scanAnimator = scanView.scanAnimator;
            if (scanAnimator == null) {
                Preconditions2.throwUninitialized(StringDecoder.decode(""));
                throw null;
            }
            // The scan animator and onScanStart fire only if the animator isn't already running,
            // so the listener isn't told of a start twice.
            if (!scanAnimator.isRunning()) {
                scanAnimator.start();
                ScanView.ScanListener scanListener = scanView.scanListener;
                if (scanListener != null) {
                    scanListener.onScanStart();
                }
            }
            long startTime = System.currentTimeMillis();
            ScanResultListener resultListener = new ScanResultListener(view, startTime);
            Preconditions2.checkNotNullParameter(resultListener, StringDecoder.decode(""));
            // The listener joins the shared static list before startScan, so results reported from
            // the very start of the scan can reach it.
            JunkRemoveSwitch.listeners.add(resultListener);
            JunkRemoveSwitch.INSTANCE.startScan();
            ValueAnimator progressAnimator = view.animator;
            if (progressAnimator == null) {
                Preconditions2.throwUninitialized(StringDecoder.decode(""));
                throw null;
            }
            // Starting the progress animator begins the advanceProgress ticks.
            progressAnimator.start();
        }
    }

    public static final void advanceProgress(HomeCleanView view, ValueAnimator animation) {
        Preconditions2.checkNotNullParameter(view, StringDecoder.decode(""));
        long scanned = view.scannedBytes;
        long remaining = view.totalSize - scanned;
        // The step grows with the remaining amount so the counter catches up quickly.
        long next = scanned + (remaining < 1024L ? 100L : remaining < 1048576L ? 4096L : remaining < 1073741824L ? 4194304L : 4294967296L);
        // Example: with totalSize 5,000,000 and scannedBytes 0, remaining is at least 1,048,576
        // and under 1,073,741,824, so the step is 4,194,304. On the next tick remaining is 805,696
        // and the step drops to 4,096.
        view.scannedBytes = next;
        long total = view.totalSize;
        // Being within 512,000 bytes of the total counts as finished for the visuals; with a total
        // of 5,000,000 that holds from 4,488,000 up.
        if (next >= total - 512000L) {
            // Overshoot from a large step is clamped back to the total.
            if (next > total) {
                view.scannedBytes = total;
            }
            // The scan and center views stop only after scanning is cleared; until then the
            // counter can sit near the total while the scan visuals keep going.
            if (!view.scanning) {
                ScanView scanView = view.scanView;
                if (scanView == null) {
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                }
                scanView.scanning = false;
                StringDecoder.decode("");
                StringDecoder.decode("");
                CenterView centerView = view.centerView;
                if (centerView == null) {
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                }
                centerView.setScanning(false);
            }
        }
        long current = view.scannedBytes;
        long target = view.totalSize;
        // While scanning is still true, the animator keeps ticking and pins the counter at the
        // total, so a later rise in totalSize resumes the count. The animator is cancelled only
        // when scanning is false.
        if (current >= target) {
            view.scannedBytes = target;
            if (!view.scanning) {
                ValueAnimator progressAnimator = view.animator;
                if (progressAnimator == null) {
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                }
                progressAnimator.cancel();
            }
        }
        // In state 2, updateTitle ignores this value and shows storage instead.
        view.updateTitle(view.scannedBytes);
    }

    public final void setCleanAction(OneArgFunction<? super Integer, NoResult> action) {
        Preconditions2.checkNotNullParameter(action, StringDecoder.decode(""));
        cleanAction = action;
    }

    /**
     * Enabled takes priority over optional, which takes priority over neither. Nothing happens
     * unless the computed state differs from the current one, so repeated calls don't re-post
     * scans or restart JunkRemoveSwitch.
     */
    public final void refreshState() {
        int targetState;
        if (JunkFeatureSwitch.INSTANCE.isEnabled()) {
            targetState = 2;
        } else if (JunkFeatureSwitch.INSTANCE.isOptional()) {
            targetState = 1;
        } else {
            targetState = 0;
        }
        if (state != targetState) {
            state = targetState;
            Preconditions2.concat(StringDecoder.decode(""), state);
            switch (state) {
                case 0:
                    // gradientView and footerView are skipped when null, whereas a missing
                    // centerView or scanView throws through throwUninitialized.
                    if (gradientView != null) {
                        gradientView.setVisibleAnimated(false, false);
                    }
                    if (centerView != null) {
                        centerView.setVisibleAnimated(false, false);
                        centerView.setQuietBreath(false);
                        if (scanView != null) {
                            scanView.setVisibleAnimated(false, false);
                            // State 0 hides the card's visuals and queues a scan; startScanning's
                            // own guard makes an extra post do nothing.
                            post(() -> startScanning(this));
                            if (footerView != null) {
                                footerView.setVisibility(GONE);
                                return;
                            }
                            return;
                        }
                        Preconditions2.throwUninitialized(StringDecoder.decode(""));
                        throw null;
                    }
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                case 1:
                    if (gradientView != null) {
                        gradientView.setVisibleAnimated(true, false);
                    }
                    if (centerView != null) {
                        centerView.setVisibleAnimated(true, false);
                        if (scanView != null) {
                            scanView.setVisibleAnimated(true, false);
                            centerView.setQuietBreath(false);
                            // totalSize is read right after starting JunkRemoveSwitch and shown as
                            // the title, and the counter target takes the same value.
                            JunkRemoveSwitch.INSTANCE.start();
                            totalSize = JunkRemoveSwitch.totalSize.get();
                            updateTitle(totalSize);
                            if (footerView != null) {
                                footerView.setVisibility(VISIBLE);
                                return;
                            }
                            return;
                        }
                        Preconditions2.throwUninitialized(StringDecoder.decode(""));
                        throw null;
                    }
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                case 2:
                    if (gradientView != null) {
                        gradientView.setVisibleAnimated(false, false);
                    }
                    if (centerView != null) {
                        centerView.setVisibleAnimated(false, false);
                        if (scanView != null) {
                            scanView.setVisibleAnimated(false, false);
                            // Quiet breath is turned on only in this state; states 0 and 1 switch
                            // it off.
                            centerView.setQuietBreath(true);
                            // The argument is ignored in state 2, which shows storage use.
                            updateTitle(0);
                            if (footerView != null) {
                                footerView.setVisibility(GONE);
                                return;
                            }
                            return;
                        }
                        Preconditions2.throwUninitialized(StringDecoder.decode(""));
                        throw null;
                    }
                    Preconditions2.throwUninitialized(StringDecoder.decode(""));
                    throw null;
                default:
                    return;
            }
        }
    }

    public final void updateTitle(long remainingBytes) {
        // State 2 shows used and total device storage; every other state, including -1, shows the
        // given byte count.
        if (state == 2) {
            long storageTotal = StorageUtils.getTotalStorage();
            // Used space is total minus available. Spaces are stripped from the formatted sizes,
            // so the space formatSize puts between number and unit is removed.
            String usedText = StringUtils.replace(SizeFormatter.INSTANCE.formatSize(storageTotal - StorageUtils.getAvailableStorage(), true), " ", "", false, 4);
            String formattedStorage = StringUtils.replace(SizeFormatter.INSTANCE.formatSize(storageTotal, true), " ", "", false, 4);
            if (titleView != null) {
                titleView.setText(getContext().getString(R.string.main_home_scan_bottom_storage_info_title, usedText, formattedStorage));
            }
        } else {
            if (titleView != null) {
                titleView.setText(getContext().getString(R.string.main_home_scan_bottom_title, SizeFormatter.INSTANCE.formatSize(remainingBytes, true)));
            }
        }
    }

    public static final void initState(HomeCleanView view) {
        Preconditions2.checkNotNullParameter(view, StringDecoder.decode(""));
        view.refreshState();
        // One of two analytics events is logged, depending on whether the initial state is 0.
        if (view.state == 0) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

}
