/*
 * Base for an ad that marks itself expired after a configured lifetime and then calls a
 * caller-supplied action, unless it has been released first. The constructor builds one runnable
 * and, when scheduling is requested, posts it on the shared workHandler. When that runnable fires,
 * it hops to the main handler, sets isExpired and calls adExpiredAction if the ad is still
 * unreleased. release() acts once per instance: it cancels the pending runnable, drops the action
 * and calls the subclass's releaseImpl.
 */
package com.quarivik.supercleaner.core;

import android.os.Handler;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 会过期的广告
 */
public abstract class ExpiringAd {

    public static final String TAG = StringDecoder.decode("");

    public final AdSlotConfig vendorConfig;

    public boolean isExpired;

    public abstract void releaseImpl();

    /**
     * Ignored after release, so a released ad never gets a new action.
     */
    public final void setAdExpiredAction(OneArgFunction<? super ExpiringAd, NoResult> adExpiredAction) {
        Preconditions2.checkNotNullParameter(adExpiredAction, StringDecoder.decode(""));
        if (hasReleased) {
            return;
        }
        this.adExpiredAction = adExpiredAction;
    }

    public boolean hasReleased;


    public OneArgFunction<? super ExpiringAd, NoResult> adExpiredAction;


    public final void release() {
        StringDecoder.decode("");
        if (AdDebugConfig.INSTANCE == null) {
            throw null;
        }
        if (this.hasReleased) {

        } else {
            // hasReleased is set first so that later calls skip this block. Removing the runnable
            // from workHandler cancels an expiry that has not fired yet.
            this.hasReleased = true;
            workHandler.removeCallbacks(this.runnable);
            this.adExpiredAction = null;
            releaseImpl();

        }
    }


    /**
     * Shared by every instance and bound to AppContext2.workLooper in the static initializer.
     */
    public static final Handler workHandler;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        workHandler = new Handler(AppContext2.workLooper);
    }


    public Runnable runnable;

    public ExpiringAd(AdSlotConfig adSlotConfig, boolean scheduleExpiry) {
        Preconditions2.checkNotNullParameter(adSlotConfig, StringDecoder.decode(""));
        this.vendorConfig = adSlotConfig;

        this.runnable = () -> {
            AppContext2.mainHandler.post(() -> {
                Preconditions2.stringPlus(StringDecoder.decode(""), this.hasReleased);
                if (AdDebugConfig.INSTANCE == null) {
                    throw null;
                }
                this.isExpired = true;
                // This check covers an expiry already handed to the main handler before release
                // removed it from workHandler. isExpired is still set in that case.
                if (!this.hasReleased) {
                    OneArgFunction<? super ExpiringAd, NoResult> oneArgFunction = this.adExpiredAction;
                    if (oneArgFunction != null) {
                        oneArgFunction.invoke(this);
                    }
                }

            });
        };
        if (scheduleExpiry) {
            // A non-positive configured lifetime falls back to 1800 seconds. The multiply is done
            // in long, so 1800 becomes 1,800,000 ms without int overflow.
            int expireSeconds = this.vendorConfig.expireSeconds;
            if (expireSeconds <= 0) {
                expireSeconds = 1800;
            }
            StringDecoder.decode("");
            Preconditions2.stringPlus(StringDecoder.decode(""), expireSeconds);
            if (AdDebugConfig.INSTANCE == null) {
                throw null;
            }
            workHandler.postDelayed(this.runnable, ((long) expireSeconds) * 1000);

        }
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set, scheduleExpiry is forced to true. A mask
     * of 2 schedules even if false was passed, and a mask of 0 keeps the given value.
     */
    public ExpiringAd(AdSlotConfig adSlotConfig, boolean scheduleExpiry, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(adSlotConfig, (mask & 2) != 0 ? true : scheduleExpiry);
    }

    public final AdSlotConfig getVendorConfig() {
        return vendorConfig;
    }

    public final boolean isExpired() {
        return isExpired;
    }
}
