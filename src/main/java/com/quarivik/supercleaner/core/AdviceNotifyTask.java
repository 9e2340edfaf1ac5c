/*
 * Decides whether an advice notification may be shown, and builds and posts it when allowed.
 * isValid runs a chain of gates: a feature switch, a minimum delay since the last run, two minimum
 * gaps since earlier shows, two per-day counters that reset on a new calendar day, and a non-empty
 * task list. When isValid passes, it stores the list's size in adviceCount. postNotification picks
 * a RemoteViews layout by AppSettings.sourceName, fills it and shows it. It then advances the
 * timestamps and counters that isValid reads, so isValid is expected to run first; otherwise
 * adviceCount keeps its default of 6.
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

import java.util.ArrayList;
import java.util.Calendar;

public final class AdviceNotifyTask extends AbstractAdviceTask {
    public final String tag = StringDecoder.decode("");
    /**
     * Number shown in the notification title; isValid replaces it with the size of TaskRegistry's
     * task list just before returning true.
     */
    public int adviceCount = 6;

    /**
     * Checks the gates in order and returns false at the first that fails. The day checks also
     * write state, zeroing a stored counter when the day has changed, so a call can change storage
     * even when it returns false.
     */
    @Override
    public boolean isValid() {
        if (!FeatureSwitch.store.getBoolean(FeatureSwitch.KEY_SMART_BATTERY_ADVICE, true)) {
            StringDecoder.decode("");
            return false;
        }
        // The delay is configured in hours with a default of 48, so 48 * 60 * 60 * 1000 gives
        // 172,800,000 ms. Because the test is <=, the task stays blocked until strictly more than
        // that has passed since LastRunTimer's last run.
        float minAdviceDelayHour = AdviceConfig.getFloat(48.0F, StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""));
        if (System.currentTimeMillis() - LastRunTimer.getLastRunTime() <= (long) (minAdviceDelayHour * 60 * 60 * 1000)) {
            StringDecoder.decode("");
            return false;
        }
        // Blocks while the time since AppSettings.getTimestamp(), which postNotification sets on
        // each show, is still within AppSettings.getTimeoutMillis().
        if (System.currentTimeMillis() - AppSettings.getTimestamp() <= AppSettings.getTimeoutMillis()) {
            StringDecoder.decode("");
            return false;
        }
        // A second gap, measured from the time stored under lastShowTimeKey, with a configured
        // default of 4 hours (14,400,000 ms). A missing key reads as 0, so the difference is huge
        // and a device that has never shown one passes.
        if (System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L)
                <= (long) (AdviceConfig.getFloat(4.0F, StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")) * 60 * 60 * 1000)) {
            StringDecoder.decode("");
            return false;
        }

        // The daily count is reset when the last notification was on another day
        long now = System.currentTimeMillis();
        long lastTime = AppSettings.getTimestamp();
        Calendar nowCalendar = Calendar.getInstance();
        Calendar lastCalendar = CommonUtils.getCalendarAtMillis(nowCalendar, now, lastTime);
        int count;
        // The two times fall on the same day only when year, month and day of month all match.
        // Otherwise the count is reset in storage before the limit check, so a count of 3 left
        // from yesterday becomes 0 and passes any positive limit.
        if (nowCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH)) {
            count = AppSettings.getCount();
        } else {
            AppSettings.setCount(0);
            count = 0;
        }
        if (count >= AppSettings.getLimit()) {
            StringDecoder.decode("");
            return false;
        }

        // A second, independent daily counter, kept under dailyShowCountKey and dated by
        // lastShowTimeKey. It is reset the same way and capped by a configured limit with a
        // default of 2.
        long triggerNow = System.currentTimeMillis();
        long triggerTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
        Calendar triggerNowCalendar = Calendar.getInstance();
        Calendar triggerCalendar = CommonUtils.getCalendarAtMillis(triggerNowCalendar, triggerNow, triggerTime);
        int triggerCount;
        if (triggerNowCalendar.get(Calendar.YEAR) == triggerCalendar.get(Calendar.YEAR)
                && triggerNowCalendar.get(Calendar.MONTH) == triggerCalendar.get(Calendar.MONTH)
                && triggerNowCalendar.get(Calendar.DAY_OF_MONTH) == triggerCalendar.get(Calendar.DAY_OF_MONTH)) {
            triggerCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
        } else {
            AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
            triggerCount = 0;
        }
        if (triggerCount >= AdviceConfig.getInt(2, StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""))) {
            StringDecoder.decode("");
            return false;
        }

        // An empty list refuses the notification; otherwise its size becomes the number shown by
        // postNotification.
        ArrayList<TaskInfo> adviceTasksData = (ArrayList) TaskRegistry.getTasks();
        if (adviceTasksData.isEmpty()) {
            StringDecoder.decode("");
            return false;
        }
        adviceCount = adviceTasksData.size();

        StringDecoder.decode("");
        return true;
    }

    /**
     * Both getters return fixed decoded strings and do not depend on anything isValid sets.
     */
    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    /**
     * Builds the custom view, posts it and then records the show. The same value 860507 is given
     * to the click intent and to showNotification.
     */
    @Override
    public void postNotification() {
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
        String channelName = NotificationHelper.getChannelName();
        PendingIntent pendingIntent;
        if (Preconditions2.isEqual(channelName, StringDecoder.decode("")) ||
                !Preconditions2.isEqual(channelName, StringDecoder.decode(""))) {
            pendingIntent = NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860507);
        } else {
            pendingIntent = NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860507);
        }

        RemoteViews remoteViews = null;
        SpannableString adviceCountSpan = null;
        int imageResId = 0;
        boolean setClickIntent = true;
        // Dispatches on sourceName's hash code and then confirms with equals, so a different name
        // with a colliding hash leaves remoteViews null and reaches the fallback.
        switch (AppSettings.sourceName.hashCode()) {
            // This style and the fallback use the default layout and build a title span from
            // adviceCount, which the block after the switch fills in and colours.
            case -1373826674:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                            R.layout.layout_notify_advice);
                    adviceCountSpan = new SpannableString(CommonUtils.appendIntTextAndGet(
                            new StringBuilder().append(StringDecoder.decode("")), adviceCount, ""));
                }
                break;
            // Branches that call setThreeTexts make the button visible and leave the image to be
            // set from imageResId after the switch.
            case -473390672:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                            R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "",
                            R.id.subTitle, "", R.id.button);
                    remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.numberBadge, View.VISIBLE);
                    imageResId = R.drawable.png_notification_battery_saver;
                }
                break;
            // Styles that set their own image and clear setClickIntent leave imageResId at 0, so
            // neither the image nor the button click is touched after the switch.
            case 680383640:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                            R.layout.layout_notify_advice_test_style);
                    remoteViews.setTextViewText(R.id.title, StringDecoder.decode(""));
                    remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
                    remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_battery_saver);
                    setClickIntent = false;
                }
                break;
            case 1399427913:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                            R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "",
                            R.id.subTitle, "", R.id.button);
                    remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                    imageResId = R.drawable.png_notification_battery_saver;
                }
                break;
            case 1415683932:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                            R.layout.layout_notify_advice_test_style);
                    remoteViews.setTextViewText(R.id.title, StringDecoder.decode(""));
                    remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
                    remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.folderImageView, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_battery_saver);
                    setClickIntent = false;
                }
                break;
            case 1948122252:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                            R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "",
                            R.id.subTitle, "", R.id.button);
                    remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_battery_saver);
                    remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Unknown style: fall back to the default advice layout
        if (remoteViews == null) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            adviceCountSpan = new SpannableString(CommonUtils.appendIntTextAndGet(
                    new StringBuilder().append(StringDecoder.decode("")), adviceCount, ""));
        }
        // Only the default-layout paths create a span. Red covers offsets from 2 up to 2 plus the
        // digit count of adviceCount; for example, 12 colours offsets 2 and 3. This branch also
        // replaces the subtitle, the button text and the image.
        if (adviceCountSpan != null) {
            CommonUtils2.applyForegroundSpan(adviceCountSpan, R.color.primary_red_top, 2, String.valueOf(adviceCount).length() + 2);
            remoteViews.setTextViewText(R.id.title, adviceCountSpan);
            remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.button, StringDecoder.decode(""));
            imageResId = R.drawable.svg_notification_battery;
        }
        // imageResId stays 0 in the branches that already set their image directly.
        if (imageResId != 0) {
            remoteViews.setImageViewResource(R.id.imageView, imageResId);
        }
        // Only the branches that clear setClickIntent skip wiring the button; the same intent is
        // still handed to showNotification below.
        if (setClickIntent) {
            remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
        }

        //是否深色通知栏
        Context context = AppContext2.getContext();
        int titleColor;
        int subTitleColor;
        // The title gets the 87 colour and the subtitle the 54 one, white on a dark notification
        // and black otherwise; these calls override any text colours the layout sets.
        if (NotificationColors.isDarkNotification(context)) {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent);
        } else {
            titleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
            subTitleColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        }
        remoteViews.setTextColor(R.id.title, titleColor);
        remoteViews.setTextColor(R.id.subTitle, subTitleColor);

        NotificationHelper.showNotification(remoteViews, 860507, pendingIntent, StringDecoder.decode(""),
                R.drawable.png_notification_small_icon_battery_saver);

        // Recorded after showNotification returns. The timestamp and count feed the first daily
        // gate, while lastShowTimeKey and dailyShowCountKey feed the 4-hour gap and the second
        // daily gate. totalShowCountKey keeps a running total that no gate in this file checks.
        long time = System.currentTimeMillis();
        AppSettings.setTimestamp(time);
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, time);
        int triggerCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, triggerCount);
        int totalShowCount = AppSettings.store.getInt(AppSettings.totalShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.totalShowCountKey, totalShowCount);

        // A second analytics event is logged after the show, carrying sourceName and the device
        // brand like the first.
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
    }

    public AdviceNotifyTask(String name) {
        super(name);
    }
}
