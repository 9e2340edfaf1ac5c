/*
 * Advice task that decides whether the anti-virus notification may be shown, then builds, posts
 * and records it. isValid reads counters and timestamps through AppSettings, AppSettings.store and
 * AdviceConfig. postNotification writes those same values after posting, so each notification
 * shown tightens the checks for the next call. isValid can also write: when a stored count belongs
 * to an earlier day, it resets that count to zero. The layout and texts depend on
 * AppSettings.sourceName, and the text colours depend on whether the notification background is
 * dark.
 */
package com.quarivik.supercleaner.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.oh.app.R;

import java.util.Calendar;

public final class VirusAdviceTask extends AbstractAdviceTask {

    public VirusAdviceTask(@NonNull String sourceName) {
        super(sourceName);
        Preconditions2.checkNotNull(sourceName, StringDecoder.decode(""));
    }

    public final String label = StringDecoder.decode("");

    @NonNull
    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    @NonNull
    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    /**
     * Each check is nested in the one before it, so the first check that fails falls through to
     * return false; true comes back only when every check passes.
     */
    @Override
    public boolean isValid() {
        String t0 = "";
        // The feature switch defaults to on, so a missing entry does not block the advice.
        if (FeatureSwitch.store.getBoolean(FeatureSwitch.SWITCH_ADVICE_ANTI_VIRUS, true)) {
            float installHours = AdviceConfig.getFloat(72F, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            // The app must have been installed for longer than installHours; with 72 hours that is
            // 72*60*60*1000 = 259,200,000 ms.
            if ((System.currentTimeMillis() - InstallTracker.INSTANCE.getInstallTime()) > (long) (installHours * 60F * 60F * 1000L)) {
                long elapsed = System.currentTimeMillis() - AppSettings.getTimestamp();
                long interval = AppSettings.getTimeoutMillis();
                // Time since the AppSettings timestamp, which postNotification sets to each show
                // time, must exceed getTimeoutMillis.
                if (elapsed > interval) {
                    // A stored lastShowTime of 0, the default before the first show, makes elapsed
                    // the whole current epoch time, so this check passes.
                    elapsed = System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
                    float intervalHours = AdviceConfig.getFloat(4F, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    // With intervalHours at 4, the minimum gap is 4*3600*1000 = 14,400,000 ms.
                    interval = (long) (intervalHours * 60F * 60F * 1000L);
                    if (elapsed > interval) {
                        // The overall count only applies to the day of the last shown advice
                        long now = System.currentTimeMillis();
                        long lastTime = AppSettings.getTimestamp();
                        Calendar today = Calendar.getInstance();
                        Calendar lastDay = CommonUtils.getCalendarAtMillis(today, now, lastTime);
                        int count;
                        // Matching year, month and day of month means the stored overall count is
                        // from the current day; otherwise it is stale and is reset in storage, not
                        // just in the local variable.
                        if (today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
                                && today.get(Calendar.MONTH) == lastDay.get(Calendar.MONTH)
                                && today.get(Calendar.DAY_OF_MONTH) == lastDay.get(Calendar.DAY_OF_MONTH)) {
                            count = AppSettings.getCount();
                        } else {
                            AppSettings.setCount(0);
                            count = 0;
                        }
                        // Shows so far today must stay below AppSettings.getLimit(); with a limit
                        // of 3, counts 0, 1 and 2 pass.
                        if (count < AppSettings.getLimit()) {
                            // The daily count of this advice only applies to the day it was last shown
                            now = System.currentTimeMillis();
                            // Same day test as above, now using this advice's own lastShowTime and
                            // daily counter.
                            lastTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
                            today = Calendar.getInstance();
                            lastDay = CommonUtils.getCalendarAtMillis(today, now, lastTime);
                            int dayCount;
                            if (today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
                                    && today.get(Calendar.MONTH) == lastDay.get(Calendar.MONTH)
                                    && today.get(Calendar.DAY_OF_MONTH) == lastDay.get(Calendar.DAY_OF_MONTH)) {
                                dayCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
                            } else {
                                AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
                                dayCount = 0;
                            }
                            int dailyLimit = AdviceConfig.getInt(2, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            // With dailyLimit at 2, this advice passes while dayCount is 0 or 1
                            // and fails once it has been shown twice that day.
                            if (dayCount < dailyLimit) {
                                StringDecoder.decode("");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        StringDecoder.decode(t0);
        return false;
    }

    /**
     * Posts the notification, then records the show. The record is written only after
     * showNotification returns, so an exception while building or showing leaves the counters
     * unchanged.
     */
    @Override
    public void postNotification() {
        String t0 = StringDecoder.decode("");
        String s0 = StringDecoder.decode("");
        String s1 = StringDecoder.decode("");
        String s2 = StringDecoder.decode("");
        // Logs an event before anything is shown, carrying the source name and the device brand.
        Analytics.logEvent(t0, s0, StringDecoder.decode(""), s1, AppSettings.sourceName, s2, Build.BRAND);

        // The channel name decides whether a tap opens an activity or goes to a receiver; both
        // intents use 860505, the same number later passed to showNotification.
        String variant = NotificationHelper.getChannelName();
        PendingIntent pendingIntent;
        if (Preconditions2.areEqual(variant, StringDecoder.decode(""))
                || !Preconditions2.areEqual(variant, StringDecoder.decode(""))) {
            pendingIntent = NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860505);
        } else {
            pendingIntent = NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860505);
        }

        final RemoteViews remoteView;
        // Each branch compares sourceName with a decoded constant. The first match picks the
        // test-style layout and which badges, buttons and click targets appear; a name that
        // matches none gets the plain layout_notify_advice.
        String type = AppSettings.sourceName;
        if (type.equals(StringDecoder.decode(""))) {
            remoteView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("", remoteView, R.id.title, "",
                    R.id.subTitle, "", R.id.button);
            // 0 is View.VISIBLE, so these calls show the button and the number badge.
            remoteView.setViewVisibility(R.id.button, 0);
            remoteView.setViewVisibility(R.id.numberBadge, 0);
            remoteView.setImageViewResource(R.id.imageView, R.drawable.png_notification_anti_virus);
            remoteView.setOnClickPendingIntent(R.id.button, pendingIntent);
        } else if (type.equals(StringDecoder.decode(""))) {
            remoteView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            SpannableString ss = new SpannableString(StringDecoder.decode(""));
            // Colours the title text between offsets 3 and 7 before it is set on the title view.
            CommonUtils2.applyPrimaryRedSpan(ss, 3, 7);
            remoteView.setTextViewText(R.id.title, ss);
            remoteView.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            // This variant sets no click intent on any view, so a tap can only use the intent
            // passed to showNotification.
            remoteView.setViewVisibility(R.id.smallBadge, 0);
            remoteView.setImageViewResource(R.id.imageView, R.drawable.png_notification_anti_virus);
        } else if (type.equals(StringDecoder.decode(""))) {
            remoteView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("", remoteView, R.id.title, "",
                    R.id.subTitle, "", R.id.button);
            remoteView.setViewVisibility(R.id.button, 0);
            remoteView.setOnClickPendingIntent(R.id.button, pendingIntent);
            remoteView.setImageViewResource(R.id.imageView, R.drawable.png_notification_anti_virus);
        } else if (type.equals(StringDecoder.decode(""))) {
            remoteView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            SpannableString ss = new SpannableString(StringDecoder.decode(""));
            CommonUtils2.applyPrimaryRedSpan(ss, 3, 7);
            remoteView.setTextViewText(R.id.title, ss);
            remoteView.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            remoteView.setViewVisibility(R.id.smallBadge, 0);
            // Same as the second variant, plus the folder image.
            remoteView.setViewVisibility(R.id.folderImageView, 0);
            remoteView.setImageViewResource(R.id.imageView, R.drawable.png_notification_anti_virus);
        } else if (type.equals(StringDecoder.decode(""))) {
            remoteView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("", remoteView, R.id.title, "",
                    R.id.subTitle, "", R.id.button);
            remoteView.setViewVisibility(R.id.button, 0);
            remoteView.setViewVisibility(R.id.smallBadge, 0);
            remoteView.setImageViewResource(R.id.imageView, R.drawable.png_notification_anti_virus);
            remoteView.setOnClickPendingIntent(R.id.button, pendingIntent);
        } else {
            // The default layout uses the SVG icon instead of the PNG used by the test-style
            // layouts.
            remoteView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            CommonUtils.setThreeTexts("", remoteView, R.id.title,
                    "", R.id.subTitle,
                    "", R.id.button);
            remoteView.setImageViewResource(R.id.imageView, R.drawable.svg_notification_antivirus);
            remoteView.setOnClickPendingIntent(R.id.button, pendingIntent);
        }

        Context context = AppContext2.getContext();
        Preconditions2.checkArgument(context, StringDecoder.decode(""));
        final int titleColor;
        final int subTitleColor;
        // Text colours follow the notification background: the white 87 and 54 colours on a dark
        // background, and the black ones otherwise.
        if (NotificationColors.isDarkNotification(context)) {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent);
        } else {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        }

        remoteView.setTextColor(R.id.title, titleColor);
        remoteView.setTextColor(R.id.subTitle, subTitleColor);

        NotificationHelper.showNotification(remoteView, 860505, pendingIntent, StringDecoder.decode(""), R.drawable.png_notification_small_icon_antivirus);
        long currentTimeMillis = System.currentTimeMillis();
        // These writes feed isValid. The timestamp and count drive the overall timeout and limit,
        // lastShowTime drives the per-advice interval, and the daily counter drives the per-advice
        // daily limit; isValid does not read the total counter.
        AppSettings.setTimestamp(currentTimeMillis);
        // Incremented with no same-day check here; isValid resets the count when the day has
        // changed.
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, currentTimeMillis);
        int i1 = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, i1);
        int i2 = AppSettings.store.getInt(AppSettings.totalShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.totalShowCountKey, i2);

        s0 = StringDecoder.decode("");
        // A second event is logged after the show and the bookkeeping.
        Analytics.logEvent(StringDecoder.decode(""), s0, StringDecoder.decode(""), StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
    }
}
