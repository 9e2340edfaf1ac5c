/*
 * Decides whether a cleaning advice notification may be shown now, then builds and posts it.
 * isValid runs a chain of checks: a feature switch, a package in the installed list, two minimum
 * intervals, two per-day caps, and a known install time. Passing all of them sets the public day
 * field. postNotification reads day, so isValid must run first or the text shows the field's
 * initial value. After showing, postNotification writes the timestamps and counters that later
 * isValid calls read, which closes the throttling loop.
 */
package com.quarivik.supercleaner.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import java.util.Calendar;

/**
 * Advice task whose text reports how many whole days have passed since install; the style chosen
 * depends on AppSettings.sourceName.
 */
public final class WxCleanAdviceNotify extends AbstractAdviceTask {

    public WxCleanAdviceNotify(String sourceName) {
        super(sourceName);
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isValid() {
        // The feature switch is checked first, so a disabled switch rejects before any settings
        // are read.
        if (!FeatureSwitch.INSTANCE.isEnabled()) {
            StringDecoder.decode("");
            return false;
        }

        // Showing requires one specific package to be present in the list from AppInfoProvider.
        if (!AppInfoProvider.INSTANCE.getPackages().contains(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return false;
        }

        // Both interval checks use <=, so elapsed time exactly equal to the limit still rejects.
        if (System.currentTimeMillis() - AppSettings.getTimestamp() <= AppSettings.getTimeoutMillis()) {
            StringDecoder.decode("");
            return false;
        }

        // The configured gap is in hours (default 4) and becomes milliseconds before the cast.
        // With 4 the gap is 14,400,000 ms, so a last show 3 hours ago (10,800,000 ms) is rejected.
        // A fractional value such as 0.5 gives 1,800,000 ms.
        if (System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L) <= (long) (AdviceConfig.getFloat(4f,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""))
                * 60 * 60 * 1000L)) {
            StringDecoder.decode("");
            return false;
        }

        // 不是同一天则重置计数；达到上限则不再展示
        long now = System.currentTimeMillis();
        long lastTime = AppSettings.getTimestamp();
        Calendar nowCalendar = Calendar.getInstance();
        // The returned calendar is compared with now by year, month and day of month. When
        // AppSettings has no timestamp yet, the date almost surely differs and the count resets.
        Calendar lastCalendar = CommonUtils.getCalendarAtMillis(nowCalendar, now, lastTime);
        int count;
        if (nowCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH)) {
            count = AppSettings.getCount();
        } else {
            // The reset is persisted, so the stored count only ever holds shows from the current
            // calendar day.
            AppSettings.setCount(0);
            count = 0;
        }
        // The cap here comes from AppSettings.getLimit, separate from the configured cap below.
        if (count >= AppSettings.getLimit()) {
            StringDecoder.decode("");
            return false;
        }

        long nowForDay = System.currentTimeMillis();
        long lastShowTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
        Calendar nowDayCalendar = Calendar.getInstance();
        // Same date test, now against the stored last-show time and its own daily counter key.
        Calendar lastShowCalendar = CommonUtils.getCalendarAtMillis(nowDayCalendar, nowForDay, lastShowTime);
        int dayCount;
        if (nowDayCalendar.get(Calendar.YEAR) == lastShowCalendar.get(Calendar.YEAR)
                && nowDayCalendar.get(Calendar.MONTH) == lastShowCalendar.get(Calendar.MONTH)
                && nowDayCalendar.get(Calendar.DAY_OF_MONTH) == lastShowCalendar.get(Calendar.DAY_OF_MONTH)) {
            dayCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
        } else {
            AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
            dayCount = 0;
        }
        // The configured daily cap defaults to 2, so with no configuration a third show on the
        // same day is refused.
        if (dayCount >= AdviceConfig.getInt(2,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return false;
        }

        long installTime = InstallTracker.INSTANCE.getInstallTime();
        // An install time of 0 is treated as unknown and blocks the advice, leaving day unchanged.
        if (installTime != 0L) {
            // the advice tells how many days the app has been installed
            day = String.valueOf((System.currentTimeMillis() - installTime) / (24 * 60 * 60 * 1000L));
        } else {
            StringDecoder.decode("");
            return false;
        }

        StringDecoder.decode("");
        return true;
    }

    /**
     * Written by isValid and read by every style in postNotification.
     */
    public String day = StringDecoder.decode("");
    public final String tag = StringDecoder.decode("");

    @Override
    public void postNotification() {
        // Logs an event carrying the source name and device brand before anything is built.
        Analytics.logEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);

        String channelName = NotificationHelper.getChannelName();
        PendingIntent pendingIntent;
        // The channel name decides whether tapping opens an activity or goes to a broadcast
        // receiver. Both are created with 860502, the same number later passed to
        // showNotification.
        if (Preconditions2.checkEquals(channelName, StringDecoder.decode(""))
                || !Preconditions2.checkEquals(channelName, StringDecoder.decode(""))) {
            pendingIntent = NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860502);
        } else {
            pendingIntent = NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860502);
        }

        // Default large image; only the first style swaps it for the svg variant.
        int imageRes = R.drawable.png_notification_wx_clean;
        // Some styles set their own image and leave the button without a click intent
        boolean bindImageAndButton = true;

        // The first matching source name wins. Any name that matches none falls through to the
        // default layout with a red day span at index 4.
        String sourceName = AppSettings.sourceName;
        RemoteViews view;
        if (sourceName.equals(StringDecoder.decode(""))) {
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            SpannableString spannableString = new SpannableString(CommonUtils.appendTwoAndGet(new StringBuilder()
                    .append(StringDecoder.decode("")), day, ""));
            // Colors from index 7 to 7 plus the length of day. For day "12" the arguments are 7
            // and 9, which ties the span to the length of the fixed prefix text.
            CommonUtils2.applyForegroundSpan(spannableString, R.color.primary_red_top, 7, day.length() + 7);
            view.setTextViewText(R.id.title, spannableString);
            view.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            imageRes = R.drawable.svg_notification_wx_clean;
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            // Test-style layout with a plain title, day embedded in the subtitle, and both the
            // button and the number badge shown.
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            view.setTextViewText(R.id.title, StringDecoder.decode(""));
            view.setTextViewText(R.id.subTitle, StringDecoder.decode("") + day +
                    StringDecoder.decode(""));
            view.setTextViewText(R.id.button, StringDecoder.decode(""));
            view.setViewVisibility(R.id.button, View.VISIBLE);
            view.setViewVisibility(R.id.numberBadge, View.VISIBLE);
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            SpannableString spannableString = new SpannableString(CommonUtils.appendTwoAndGet(new StringBuilder()
                    .append(StringDecoder.decode("")), day, ""));
            // Same span rule as the first style but starting at 4. For day "3" the arguments are 4
            // and 5.
            CommonUtils2.applyPrimaryRedSpan(spannableString, 4, day.length() + 4);
            view.setTextViewText(R.id.title, spannableString);
            view.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            view.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            view.setImageViewResource(R.id.imageView, R.drawable.png_notification_wx_clean);
            // The image set just above is the same drawable as the default imageRes, so skipping
            // the shared binding keeps the picture but leaves the button with no click intent.
            bindImageAndButton = false;
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            view.setTextViewText(R.id.title, StringDecoder.decode(""));
            view.setTextViewText(R.id.subTitle, StringDecoder.decode("") + day +
                    StringDecoder.decode(""));
            view.setTextViewText(R.id.button, StringDecoder.decode(""));
            view.setViewVisibility(R.id.button, View.VISIBLE);
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            SpannableString spannableString = new SpannableString(CommonUtils.appendTwoAndGet(new StringBuilder()
                    .append(StringDecoder.decode("")), day, ""));
            CommonUtils2.applyPrimaryRedSpan(spannableString, 4, day.length() + 4);
            view.setTextViewText(R.id.title, spannableString);
            view.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            view.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            // Differs from the earlier small-badge style only by also showing the folder image.
            view.setViewVisibility(R.id.folderImageView, View.VISIBLE);
            view.setImageViewResource(R.id.imageView, R.drawable.png_notification_wx_clean);
            bindImageAndButton = false;
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            view.setTextViewText(R.id.title, StringDecoder.decode(""));
            view.setTextViewText(R.id.subTitle, StringDecoder.decode("") + day +
                    StringDecoder.decode(""));
            view.setTextViewText(R.id.button, StringDecoder.decode(""));
            view.setViewVisibility(R.id.button, View.VISIBLE);
            // Button style with the small badge instead of the number badge.
            view.setViewVisibility(R.id.smallBadge, View.VISIBLE);
        } else {
            view = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            SpannableString spannableString = new SpannableString(CommonUtils.appendTwoAndGet(new StringBuilder()
                    .append(StringDecoder.decode("")), day, ""));
            CommonUtils2.applyPrimaryRedSpan(spannableString, 4, day.length() + 4);
            view.setTextViewText(R.id.title, spannableString);
            view.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
        }

        // When bound, the button shares the pending intent used for the notification body.
        if (bindImageAndButton) {
            view.setImageViewResource(R.id.imageView, imageRes);
            view.setOnClickPendingIntent(R.id.button, pendingIntent);
        }

        Context context = AppContext2.getContext();
        int titleColor;
        int subTitleColor;
        // Title and subtitle get separate colors chosen to suit a dark or light notification
        // background.
        if (NotificationColors.isDarkNotification(context)) {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent);
        } else {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        }

        view.setTextColor(R.id.title, titleColor);
        view.setTextColor(R.id.subTitle, subTitleColor);

        // The view, the pending intent and a dedicated small icon are handed to the helper that
        // posts the notification.
        NotificationHelper.showNotification(view, 860502, pendingIntent,
                StringDecoder.decode(""), R.drawable.png_notification_small_icon_wx_clean);

        // Counters are written only after showNotification returns, so a failure there leaves
        // every throttle unchanged. The timestamp and count feed the checks at the top of isValid,
        // and the last-show time and daily count feed the later ones.
        long currentTime = System.currentTimeMillis();
        AppSettings.setTimestamp(currentTime);
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, currentTime);
        int todayCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
        todayCount ++;
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, todayCount);
        // The running total is stored here but not read by isValid.
        int totalCount = AppSettings.store.getInt(AppSettings.totalShowCountKey, 0);
        totalCount ++;
        AppSettings.store.putInt(AppSettings.totalShowCountKey, totalCount);

        // A second event is logged once the notification is shown and all counters are saved.
        Analytics.logEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
    }

}
