/*
 * Decides whether a phone-boost advice notification may be shown, then builds and posts it.
 * isValid runs a chain of gates: feature switch, boost need, a timeout, a minimum interval, two
 * per-day counters and a non-empty task list. The first gate that fails ends the check with false.
 * isValid also resets day counters when the stored day differs from today, and stores the task
 * count in pendingCount. postNotification reads pendingCount and then advances the same timestamps
 * and counters that isValid checks, so isValid is expected to run first.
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

public final class AdviceNotification2 extends AbstractAdviceTask {
    public final String tag = StringDecoder.decode("");
    /**
     * Number shown in the subtitle of the plain layout. isValid overwrites it with the task list
     * size, so 6 appears only if postNotification runs without a successful isValid.
     */
    public int pendingCount = 6;

    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    public AdviceNotification2(String name) {
        super(name);
        Preconditions2.checkNotNull(name, StringDecoder.decode(""));
    }

    @Override
    public boolean isValid() {
        // Each rejected gate sets reason and drops to the shared exit, which returns false.
        String reason;
        // The switch defaults to true, so the advice stays enabled until the key is stored as
        // false.
        if (!FeatureSwitch.store.getBoolean(FeatureSwitch.adviseNotifyEnabledKey, true)) {
            reason = "";
        } else if (!PhoneBoostState.INSTANCE.needsBoost()) {
            reason = "";
        } else if (System.currentTimeMillis() - AppSettings.getTimestamp() <= AppSettings.getTimeoutMillis()) {
            reason = "";
        } else {
            long lastDate = System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
            // 4.0F is passed as the first argument, and the result is read as hours: 4.0 gives 4 ×
            // 60 × 60 × 1000 = 14,400,000 ms.
            float intervalHours = AdviceConfig.getFloat(4.0F, StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            float sixty = 60;
            // The product is computed in float and then cast to long. With 4 hours, a last show 3
            // hours ago (10,800,000 ms) is rejected, and one 5 hours ago passes.
            if (lastDate <= (long) (intervalHours * sixty * sixty * 1000L)) {
                reason = "";
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                long timestamp = AppSettings.getTimestamp();
                Calendar today = Calendar.getInstance();
                Calendar lastShown = CommonUtils.getCalendarAtMillis(today, currentTimeMillis, timestamp);
                int count;
                // The calendar returned for the stored timestamp is compared with today by year,
                // month and day. Any difference counts as a new day.
                if (today.get(Calendar.YEAR) == lastShown.get(Calendar.YEAR)
                        && today.get(Calendar.MONTH) == lastShown.get(Calendar.MONTH)
                        && today.get(Calendar.DAY_OF_MONTH) == lastShown.get(Calendar.DAY_OF_MONTH)) {
                    count = AppSettings.getCount();
                } else {
                    // Clears the stored count on a new day, so yesterday's shows do not count
                    // against today's limit.
                    AppSettings.setCount(0);
                    count = 0;
                }
                // Count and limit are both read from AppSettings. Reaching the limit rejects, so a
                // limit of 0 blocks every show.
                if (count >= AppSettings.getLimit()) {
                    reason = "";
                } else {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long lastShownTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
                    Calendar today2 = Calendar.getInstance();
                    // A second day counter keyed on lastShowTimeKey rather than getTimestamp().
                    // postNotification sets both to the same time.
                    Calendar lastShown2 = CommonUtils.getCalendarAtMillis(today2, currentTimeMillis2, lastShownTime);
                    int dayNotifyCount;
                    if (today2.get(Calendar.YEAR) == lastShown2.get(Calendar.YEAR)
                            && today2.get(Calendar.MONTH) == lastShown2.get(Calendar.MONTH)
                            && today2.get(Calendar.DAY_OF_MONTH) == lastShown2.get(Calendar.DAY_OF_MONTH)) {
                        dayNotifyCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
                    } else {
                        AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
                        dayNotifyCount = 0;
                    }
                    // Passing 2 as the first argument caps dailyShowCountKey. With a stored count
                    // of 2 the notification is rejected.
                    if (dayNotifyCount >= AdviceConfig.getInt(2, StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""))) {
                        reason = "";
                    } else {
                        // Only a non-empty list lets isValid return true. Its size becomes
                        // pendingCount for the subtitle.
                        ArrayList<TaskInfo> taskList = (ArrayList) TaskRegistry.getTasks();
                        if (!taskList.isEmpty()) {
                            pendingCount = taskList.size();
                            StringDecoder.decode("");
                            return true;
                        }
                        reason = "";
                    }
                }
            }
        }
        // the decoded rejection reason is not used further
        StringDecoder.decode(reason);
        return false;
    }

    @Override
    public void postNotification() {
        // Logs an event carrying sourceName and Build.BRAND before anything is built, so it fires
        // even if a later step throws.
        Analytics.logEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
        String channelName = NotificationHelper.getChannelName();
        PendingIntent pendingIntent;
        // When the channel name equals the first decoded value or differs from the second, an
        // activity intent is used. Otherwise a broadcast-receiver intent is used.
        if (Preconditions2.isEqual(channelName, StringDecoder.decode(""))
                || !Preconditions2.isEqual(channelName, StringDecoder.decode(""))) {
            // Request code 860503 is also passed to showNotification below.
            pendingIntent = NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860503);
        } else {
            pendingIntent = NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860503);
        }
        RemoteViews remoteViews = null;
        // notify types are matched by the hash of their decoded name
        switch (AppSettings.sourceName.hashCode()) {
            case -1373826674:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    // Plain layout: title, subtitle built from pendingCount followed by a decoded
                    // suffix, a button label and the SVG boost icon.
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
                    remoteViews.setTextViewText(R.id.title, StringDecoder.decode(""));
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(pendingCount);
                    stringBuilder.append(StringDecoder.decode(""));
                    remoteViews.setTextViewText(R.id.subTitle, stringBuilder.toString());
                    remoteViews.setTextViewText(R.id.button, StringDecoder.decode(""));
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.svg_notification_phone_boost);
                    remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
                }
                break;
            case -473390672:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    // Test-style variant with three texts set by CommonUtils, a visible button and
                    // a number badge.
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "", R.id.subTitle, "", R.id.button);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_phone_boost);
                    remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.numberBadge, View.VISIBLE);
                    remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
                }
                break;
            case 680383640:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
                    // Colours offsets 5 to 8 of the decoded title in the primary red span. This
                    // variant attaches no click to its button and shows a small badge.
                    CommonUtils2.applyPrimaryRedSpan(spannableString, 5, 8);
                    remoteViews.setTextViewText(R.id.title, spannableString);
                    remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_phone_boost);
                    remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                }
                break;
            case 1399427913:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "", R.id.subTitle, "", R.id.button);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_phone_boost);
                    remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                    remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
                }
                break;
            case 1415683932:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    // Like the 680383640 case, but it also shows the folder image.
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    SpannableString spannableString2 = new SpannableString(StringDecoder.decode(""));
                    CommonUtils2.applyPrimaryRedSpan(spannableString2, 5, 8);
                    remoteViews.setTextViewText(R.id.title, spannableString2);
                    remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_phone_boost);
                    remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.folderImageView, View.VISIBLE);
                }
                break;
            case 1948122252:
                if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
                    // Three-text variant with a visible button and a small badge instead of the
                    // number badge.
                    remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", remoteViews, R.id.title, "", R.id.subTitle, "", R.id.button);
                    remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_phone_boost);
                    remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
                }
                break;
            default:
                break;
        }
        // unknown notify type: fall back to the plain advice layout
        if (remoteViews == null) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice);
            remoteViews.setTextViewText(R.id.title, StringDecoder.decode(""));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(pendingCount);
            stringBuilder.append(StringDecoder.decode(""));
            remoteViews.setTextViewText(R.id.subTitle, stringBuilder.toString());
            remoteViews.setTextViewText(R.id.button, StringDecoder.decode(""));
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.svg_notification_phone_boost);
            remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
        }
        Context context = AppContext2.getContext();
        Preconditions2.checkNotNullValue(context, StringDecoder.decode(""));
        int textColor;
        int tipColor;
        // Colours are chosen after the layout so every variant gets them: 87%/54% white on dark
        // notifications, black otherwise.
        if (NotificationColors.isDarkNotification(context)) {
            textColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent);
            tipColor = ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent);
        } else {
            textColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
            tipColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        }
        remoteViews.setTextColor(R.id.title, textColor);
        remoteViews.setTextColor(R.id.subTitle, tipColor);
        // The same pendingIntent is passed here as well as to the buttons, so variants without a
        // button click still use it.
        NotificationHelper.showNotification(remoteViews, 860503, pendingIntent, StringDecoder.decode(""), R.drawable.png_notification_small_icon_phone_boost);
        // A single timestamp feeds both the timeout gate (setTimestamp) and the interval gate
        // (lastShowTimeKey) in isValid.
        long currentTimeMillis = System.currentTimeMillis();
        AppSettings.setTimestamp(currentTimeMillis);
        // Increments the counter that isValid compares against getLimit(); isValid has already
        // reset it if the day changed.
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, currentTimeMillis);
        // Read-modify-write of the per-day counter checked against the AdviceConfig cap. The total
        // counter below is never reset here.
        int dayNotifyCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, dayNotifyCount);
        int totalNotifyCount = AppSettings.store.getInt(AppSettings.totalShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.totalShowCountKey, totalNotifyCount);
        // A second event with the same parameter shape, logged only after the notification call
        // returned.
        Analytics.logEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), Build.BRAND);
    }
}
