/*
 * Decides whether a notification about the stored junk size may be shown, then builds and posts
 * it. isValid runs a chain of gates: the feature switch, two cool-downs, two per-day caps and a
 * nonzero junk size. When every gate passes, it stores the formatted size in message.
 * postNotification must run after that, because it puts message into the title. It picks a
 * RemoteViews layout by AppSettings.sourceName, colors the texts for the notification shade, shows
 * the notification and updates the timestamps and counters that the next isValid call reads.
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

public final class NotificationAdvice extends AbstractAdviceTask {

    public final String notifyTag = StringDecoder.decode("");

    /**
     * isValid sets this to the formatted junk size just before it returns true, and
     * postNotification reads it for the title.
     */
    public String message = StringDecoder.decode("");

    public NotificationAdvice(String source) {
        super(source);

        // Java requires super(source) to come first, so this null check runs only after the base
        // constructor already has source.
        Preconditions2.checkNotNull(source, StringDecoder.decode(""));
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    /**
     * The check also changes state: it may reset both daily counters to 0 and it sets message.
     * Each gate returns false as soon as it fails, so the later gates and their resets do not run.
     */
    @Override
    public boolean isValid() {
        if (!FeatureSwitch.INSTANCE.isEnabled()) {
            StringDecoder.decode("");
            return false;
        }
        // The elapsed time must be strictly greater than the timeout, so an elapsed time equal to
        // it still fails.
        if (System.currentTimeMillis() - AppSettings.getTimestamp() <= AppSettings.getTimeoutMillis()) {
            StringDecoder.decode("");
            return false;
        }
        long clickTimestamp = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
        // The configured value is in hours and defaults to 4.0. It is turned into milliseconds as
        // 4.0 × 60 × 60 × 1000 = 14,400,000, so a show 3 hours ago (10,800,000 ms) is rejected. A
        // missing stored time reads as 0, which makes the elapsed time the full current clock
        // value.
        if (System.currentTimeMillis() - clickTimestamp <= (long) (AdviceConfig.getFloat(4.0f, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) * 60 * 60 * 1000L)) {
            StringDecoder.decode("");
            return false;
        }

        // The daily count starts again when the last show was on another day
        long now = System.currentTimeMillis();
        long lastShowTime = AppSettings.getTimestamp();
        Calendar today = Calendar.getInstance();
        // The returned calendar is compared with today by year, month and day of month, and any
        // difference counts as a new day.
        Calendar lastShowDay = CommonUtils.getCalendarAtMillis(today, now, lastShowTime);
        int count;
        if (today.get(Calendar.YEAR) == lastShowDay.get(Calendar.YEAR) && today.get(Calendar.MONTH) == lastShowDay.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == lastShowDay.get(Calendar.DAY_OF_MONTH)) {
            count = AppSettings.getCount();
        } else {
            // The zero is persisted, so a new day's count starts from 0 even if no notification
            // follows.
            AppSettings.setCount(0);
            count = 0;
        }
        if (count >= AppSettings.getLimit()) {
            StringDecoder.decode("");
            return false;
        }

        // This second same-day check uses the separate lastShowTimeKey entry and its own
        // dailyShowCountKey counter, both written by postNotification.
        long checkTime = System.currentTimeMillis();
        long storedShowTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
        Calendar checkDay = Calendar.getInstance();
        Calendar storedShowDay = CommonUtils.getCalendarAtMillis(checkDay, checkTime, storedShowTime);
        int todayCount;
        if (checkDay.get(Calendar.YEAR) == storedShowDay.get(Calendar.YEAR) && checkDay.get(Calendar.MONTH) == storedShowDay.get(Calendar.MONTH)
                && checkDay.get(Calendar.DAY_OF_MONTH) == storedShowDay.get(Calendar.DAY_OF_MONTH)) {
            todayCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
        } else {
            AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
            todayCount = 0;
        }
        // The per-day cap defaults to 2, so a todayCount of 0 or 1 passes and 2 or more fails.
        if (todayCount >= AdviceConfig.getInt(2, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return false;
        }

        // A junk size of 0, which is also the default when nothing is stored, means there is
        // nothing to report.
        long junkSize = PreferenceStore.Companion.openStore(JunkSizePrefs.prefName).getLong(JunkSizePrefs.junkSizeKey, 0L);
        if (junkSize != 0L) {
            message = SizeFormatter.INSTANCE.formatSize(junkSize, true);
            StringDecoder.decode("");
            return true;
        }
        StringDecoder.decode("");
        return false;
    }

    /**
     * This method repeats none of the gates, so it relies on isValid having returned true first.
     */
    @Override
    public void postNotification() {
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
        String intentType = NotificationHelper.getChannelName();
        PendingIntent pendingIntent;
        // The channel name decides whether the tap intent comes from createActivityIntent or
        // createReceiverIntent, and both use the same number that is later passed as the
        // notification id.
        if (Preconditions2.isEqual(intentType, StringDecoder.decode("")) || !Preconditions2.isEqual(intentType, StringDecoder.decode(""))) {
            pendingIntent = NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860504);
        } else {
            pendingIntent = NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860504);
        }

        // Each recognized source name chooses a layout and which of button, numberBadge,
        // smallBadge and folderImageView become visible. Any other name reaches the final else,
        // which builds the same view as the first branch.
        String style = AppSettings.sourceName;
        RemoteViews contentView;
        int viewId = R.id.title;
        int subViewId = R.id.subTitle;
        if (style.equals(StringDecoder.decode(""))) {
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            SpannableString string = new SpannableString(CommonUtils.appendTwoAndGet(new StringBuilder().append(StringDecoder.decode("")), message, ""));
            // The red span runs from index 5 to 5 plus the message length, so a six-character
            // message colors indices 5 through 10.
            CommonUtils2.applyForegroundSpan(string, R.color.primary_red_top, 5, message.length() + 5);
            contentView.setTextViewText(viewId, string);
            contentView.setTextViewText(subViewId, StringDecoder.decode(""));
            contentView.setImageViewResource(R.id.imageView, R.drawable.svg_notification_space_clean);
            contentView.setOnClickPendingIntent(R.id.button, pendingIntent);
        } else if (style.equals(StringDecoder.decode(""))) {
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("", contentView, viewId, "", subViewId, "", R.id.button);
            contentView.setImageViewResource(R.id.imageView, R.drawable.png_notification_space_clean);
            contentView.setViewVisibility(R.id.button, View.VISIBLE);
            contentView.setViewVisibility(R.id.numberBadge, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.button, pendingIntent);
        } else if (style.equals(StringDecoder.decode(""))) {
            // Styles without a button get no click intent on it
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            contentView.setTextViewText(R.id.title, StringDecoder.decode(""));
            contentView.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            contentView.setImageViewResource(R.id.imageView, R.drawable.png_notification_space_clean);
            // Only the small badge is made visible, and the button keeps whatever visibility the
            // layout defines.
            contentView.setViewVisibility(R.id.smallBadge, View.VISIBLE);
        } else if (style.equals(StringDecoder.decode(""))) {
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("", contentView, viewId, "", subViewId, "", R.id.button);
            contentView.setImageViewResource(R.id.imageView, R.drawable.png_notification_space_clean);
            contentView.setViewVisibility(R.id.button, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.button, pendingIntent);
        } else if (style.equals(StringDecoder.decode(""))) {
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            contentView.setTextViewText(R.id.title, StringDecoder.decode(""));
            contentView.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            contentView.setImageViewResource(R.id.imageView, R.drawable.png_notification_space_clean);
            contentView.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            contentView.setViewVisibility(R.id.folderImageView, View.VISIBLE);
        } else if (style.equals(StringDecoder.decode(""))) {
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("", contentView, viewId, "", subViewId, "", R.id.button);
            contentView.setImageViewResource(R.id.imageView, R.drawable.png_notification_space_clean);
            contentView.setViewVisibility(R.id.button, View.VISIBLE);
            contentView.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.button, pendingIntent);
        } else {
            contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            SpannableString string = new SpannableString(CommonUtils.appendTwoAndGet(new StringBuilder().append(StringDecoder.decode("")), message, ""));
            CommonUtils2.applyForegroundSpan(string, R.color.primary_red_top, 5, message.length() + 5);
            contentView.setTextViewText(viewId, string);
            contentView.setTextViewText(subViewId, StringDecoder.decode(""));
            contentView.setImageViewResource(R.id.imageView, R.drawable.svg_notification_space_clean);
            contentView.setOnClickPendingIntent(R.id.button, pendingIntent);
        }

        // Colors are applied after the style branches, so every layout, including the fallback,
        // gets them. A dark notification gets the white colors and any other gets the black ones,
        // with the 87 variant on the title and the 54 variant on the subtitle.
        Context context = AppContext2.getContext();
        Preconditions2.requireContext(context, StringDecoder.decode(""));
        int titleColor, subTitleColor;
        if (NotificationColors.isDarkNotification(context)) {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent);
        } else {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        }
        contentView.setTextColor(R.id.title, titleColor);
        contentView.setTextColor(R.id.subTitle, subTitleColor);

        NotificationHelper.showNotification(contentView, 860504, pendingIntent, StringDecoder.decode(""), R.drawable.png_notification_small_icon_space_clean);
        // The counters change only after showNotification returns. If that call throws, nothing is
        // recorded, and the same attempt can pass isValid again.
        long timestamp = System.currentTimeMillis();
        // These writes feed isValid: the timestamp and count drive its first cool-down and cap,
        // while lastShowTimeKey and dailyShowCountKey drive the second pair. totalShowCountKey is
        // not read in this class.
        AppSettings.setTimestamp(timestamp);
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, timestamp);
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0) + 1);
        AppSettings.store.putInt(AppSettings.totalShowCountKey, AppSettings.store.getInt(AppSettings.totalShowCountKey, 0) + 1);
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
    }
}
