/*
 * Advice task for the CPU cooler notification. isValid checks a feature switch, several
 * elapsed-time windows and two per-day counters, and on success stores the number of registered
 * tasks in adviceCount. postNotification then builds a RemoteViews layout chosen by
 * AppSettings.sourceName, shows it, and advances the same timestamps and counters that isValid
 * reads. isValid should therefore run first, or the title shows the default count of 5.
 */
package com.quarivik.supercleaner.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class CpuCoolerNotificationTask extends AbstractAdviceTask {
    public final String channelId = StringDecoder.decode("");
    /**
     * The number shown in the count title. It starts at 5 and is replaced by the task count each
     * time isValid succeeds.
     */
    public int adviceCount = 5;

    @Override
    public void postNotification() {
        Analytics.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
        String channelName = NotificationHelper.getChannelName();
        // The activity intent is used unless the channel name equals the second decoded value and
        // not the first. The same number, 860506, is passed here and to showNotification.
        PendingIntent createActivityIntent = Preconditions2.areEqual(channelName, StringDecoder.decode("")) || !Preconditions2.areEqual(channelName, StringDecoder.decode("")) ? NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860506) : NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860506);
        String sourceName = AppSettings.sourceName;
        RemoteViews remoteViews = null;
        SpannableString title = null;
        boolean bindButton = true;
        // The switch is on hashCode with an equals check in each case, so a name that only shares
        // a hash leaves remoteViews null and takes the default layout below.
        switch (sourceName.hashCode()) {
            case -1373826674:
                if (sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
                    // Only this style and the fallback build a count title; the other styles set
                    // their texts directly and leave title null.
                    title = new SpannableString(CommonUtils.appendIntTextAndGet(new StringBuilder().append(StringDecoder.decode("")), this.adviceCount, ""));
                }
                break;
            case -473390672:
                if (sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "", R.id.subTitle, "", R.id.button);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_cpu_cooler);
                    // 0 is View.VISIBLE, so these calls show the button and the number badge in
                    // this style.
                    remoteViews.setViewVisibility(R.id.button, 0);
                    remoteViews.setViewVisibility(R.id.numberBadge, 0);
                }
                break;
            case 680383640:
                if (sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    remoteViews.setTextViewText(R.id.title, StringDecoder.decode(""));
                    remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_cpu_cooler);
                    remoteViews.setViewVisibility(R.id.smallBadge, 0);
                }
                break;
            case 1399427913:
                if (sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "", R.id.subTitle, "", R.id.button);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_cpu_cooler);
                    remoteViews.setViewVisibility(R.id.button, 0);
                }
                break;
            case 1415683932:
                if (sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    remoteViews.setTextViewText(R.id.title, StringDecoder.decode(""));
                    remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
                    remoteViews.setViewVisibility(R.id.smallBadge, 0);
                    remoteViews.setViewVisibility(R.id.folderImageView, 0);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_cpu_cooler);
                    // This style gets no click action on the button
                    bindButton = false;
                }
                break;
            case 1948122252:
                if (sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "", R.id.subTitle, "", R.id.button);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_cpu_cooler);
                    remoteViews.setViewVisibility(R.id.button, 0);
                    remoteViews.setViewVisibility(R.id.smallBadge, 0);
                }
                break;
        }
        if (remoteViews == null) {
            // Unknown source: fall back to the default advice layout
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            title = new SpannableString(CommonUtils.appendIntTextAndGet(new StringBuilder().append(StringDecoder.decode("")), this.adviceCount, ""));
        }
        // The texts, button label and vector icon are filled in only for the count-title layouts.
        // The span runs from index 2 to 2 plus the count's digit count: 5 gives 2 to 3, and 12
        // gives 2 to 4.
        if (title != null) {
            CommonUtils2.applyForegroundSpan(title, R.color.primary_red_top, 2, String.valueOf(this.adviceCount).length() + 2);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.button, StringDecoder.decode(""));
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.svg_notification_cpu_cooler);
        }
        // Every path except the folder-image style, the fallback included, binds the button to the
        // same intent that is passed to showNotification.
        if (bindButton) {
            remoteViews.setOnClickPendingIntent(R.id.button, createActivityIntent);
        }
        Context context = AppContext2.getContext();
        Preconditions2.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        // The title gets the 87 color and the subtitle the 54 color, using the white variants when
        // the notification is dark and the black ones otherwise.
        boolean darkNotification = NotificationColors.isDarkNotification(context);
        int color = darkNotification ? ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent) : ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
        int color2 = darkNotification ? ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent) : ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        remoteViews.setTextColor(R.id.title, color);
        remoteViews.setTextColor(R.id.subTitle, color2);
        NotificationHelper.showNotification(remoteViews, 860506, createActivityIntent, StringDecoder.decode(""), R.drawable.png_notification_small_icon_cpu);
        // Records the show so that isValid's windows and limits count it. The AppSettings
        // timestamp becomes now, and its count rises by one. The stored last-show time becomes
        // now, and the daily and total show counters each rise by one.
        long currentTimeMillis = System.currentTimeMillis();
        AppSettings.setTimestamp(currentTimeMillis);
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, currentTimeMillis);
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0) + 1);
        AppSettings.store.putInt(AppSettings.totalShowCountKey, AppSettings.store.getInt(AppSettings.totalShowCountKey, 0) + 1);
        Analytics.log(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
    }

    @Override
    public boolean isValid() {
        // Each nested gate must pass in order. A failing branch only decodes a string and then
        // falls through to return false.
        if (FeatureSwitch.store.getBoolean(FeatureSwitch.cpuCoolerSwitch, true)) {
            // The session must be older than a configured number of hours, default 24, which is 24
            // * 60 * 60 * 1000 = 86,400,000 ms. The product is computed in float before the cast
            // to long.
            float floatValue = AdviceConfig.getFloat(24.0f, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            if (System.currentTimeMillis() - SessionTimer.getSessionStartTime() > (long) (floatValue * 60 * 60 * 1000)) {
                // The time since the last AppSettings timestamp must also exceed its timeout.
                if (System.currentTimeMillis() - AppSettings.getTimestamp() > AppSettings.getTimeoutMillis()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The last show must be older than a configured number of hours, default 4,
                    // which is 14,400,000 ms.
                    if (currentTimeMillis - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0) > ((long) (AdviceConfig.getFloat(4.0f, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) * 60 * 60 * 1000))) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long lastTimestamp = AppSettings.getTimestamp();
                        Calendar instance = Calendar.getInstance();
                        Calendar calendarAtMillis = CommonUtils.getCalendarAtMillis(instance, currentTimeMillis2, lastTimestamp);
                        int todayCount;
                        // The stored count only applies when the last timestamp is from today
                        if (instance.get(1) == calendarAtMillis.get(1) && instance.get(2) == calendarAtMillis.get(2) && instance.get(5) == calendarAtMillis.get(5)) {
                            todayCount = AppSettings.getCount();
                        } else {
                            // A new day resets the stored count to 0 right here, so isValid writes
                            // state even when a later gate makes it return false.
                            AppSettings.setCount(0);
                            todayCount = 0;
                        }
                        // Today's count must stay below the AppSettings limit.
                        if (todayCount < AppSettings.getLimit()) {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            long lastShowTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0);
                            Calendar instance2 = Calendar.getInstance();
                            Calendar calendarAtMillis2 = CommonUtils.getCalendarAtMillis(instance2, currentTimeMillis3, lastShowTime);
                            int todayShowCount;
                            // Applies the same date check to the stored show counter, which
                            // postNotification increments.
                            if (instance2.get(1) == calendarAtMillis2.get(1) && instance2.get(2) == calendarAtMillis2.get(2) && instance2.get(5) == calendarAtMillis2.get(5)) {
                                todayShowCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
                            } else {
                                AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
                                todayShowCount = 0;
                            }
                            // Shows are capped at a configured number per day, default 2; with 2
                            // shows already made today, the task is not valid.
                            if (todayShowCount >= AdviceConfig.getInt(2, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) {
                                StringDecoder.decode("");
                            } else {
                                // The task is valid only when the registry has tasks, and their
                                // count becomes the number in the title.
                                ArrayList arrayList = (ArrayList) TaskRegistry.getTasks();
                                if (!arrayList.isEmpty()) {
                                    this.adviceCount = arrayList.size();
                                    StringDecoder.decode("");
                                    return true;
                                }
                                StringDecoder.decode("");
                            }
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        return false;
    }

    /**
     * The tag must not be null; the check runs after super has already received it.
     */
    public CpuCoolerNotificationTask(String str) {
        super(str);
        Preconditions2.checkNotNullParameter(str, StringDecoder.decode(""));
    }

    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }
}
