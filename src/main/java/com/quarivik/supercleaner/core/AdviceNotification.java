/*
 * Decides whether an advice notification may be shown, then builds and posts it, keeping shared
 * throttling counters in AppSettings. isValid reads four stored values: the global show timestamp
 * and count, this type's last-show time, and this type's daily count. When a stored time falls on
 * another calendar day, it resets the matching daily counter. postNotification picks a click
 * intent and a RemoteViews layout by AppSettings.sourceName, tints the texts for the notification
 * theme, posts it, and advances every counter isValid reads. postNotification checks none of these
 * limits itself, so the gate only holds when isValid is called first.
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

public final class AdviceNotification extends AbstractAdviceTask {

    public final String notifyTag = StringDecoder.decode("");

    /**
     * The null check on name runs only after the superclass constructor has already received it.
     */
    public AdviceNotification(String name) {
        super(name);
        Preconditions2.checkNotNull(name, StringDecoder.decode(""));
    }

    @Override
    public String getContent() {
        return StringDecoder.decode("");
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode("");
    }

    /**
     * 判断设备屏幕有没有锁定
     * 判断当前时间减去上次记录时间是否大于超时时间
     * 判断当前时间减去最后一次弹出通知时间是否大于配置的通知间隔
     * 判断当日弹出通知总次数是否小于每日上限
     * 如果当日本类通知弹出次数小于配置次数，返回 true
     */
    @Override
    public boolean isValid() {
        // Every rejecting branch ends with valid = false. Only the innermost branch, reached after
        // all four limits pass, sets true.
        boolean valid;
        if (DeviceStatus.isScreenLocked()) {
            StringDecoder.decode("");
            valid = false;
        } else if (System.currentTimeMillis() - AppSettings.getTimestamp() <= AppSettings.getTimeoutMillis()) {
            // Reached when the time since AppSettings.getTimestamp is at most the timeout.
            // postNotification below sets that timestamp to the post time, so each post blocks
            // this type until the timeout has passed.
            StringDecoder.decode("");
            valid = false;
        } else if (System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L)
                > (long) (AdviceConfig.getFloat(4f,
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode("")) * 60f * 60f * 1000L)) {
            // Reached only when more than the configured number of hours has passed since
            // lastShowTimeKey. If the config yields 4, the threshold is 4 * 60 * 60 * 1000 =
            // 14,400,000 ms. A missing key reads as 0, so a type never shown before passes for any
            // realistic setting.
            long nowTime = System.currentTimeMillis();
            long checkTime = AppSettings.getTimestamp();
            Calendar nowMoment = Calendar.getInstance();
            Calendar checkMoment = CommonUtils.getCalendarAtMillis(nowMoment, nowTime, checkTime);
            int totalShowCount;
            // Year, month and day of now are compared with the calendar obtained for the stored
            // timestamp. Any mismatch counts as a new day, so the global count is stored back as 0
            // before the limit test.
            if (nowMoment.get(Calendar.YEAR) == checkMoment.get(Calendar.YEAR)
                    && nowMoment.get(Calendar.MONTH) == checkMoment.get(Calendar.MONTH)
                    && nowMoment.get(Calendar.DAY_OF_MONTH) == checkMoment.get(Calendar.DAY_OF_MONTH)) {
                totalShowCount = AppSettings.getCount();
            } else {
                AppSettings.setCount(0);
                totalShowCount = 0;
            }
            // A count at or above the limit refuses the notification. With a limit of 3 and a
            // count of 3, nothing more shows until the day changes.
            if (totalShowCount >= AppSettings.getLimit()) {
                StringDecoder.decode("");
                valid = false;
            } else {
                // A second same-day check, keyed on this type's last show time, zeroes
                // dailyShowCountKey on a new day so earlier days' shows do not count against
                // today's quota.
                long notifyNowTime = System.currentTimeMillis();
                long notifyTime = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
                Calendar notifyNowMoment = Calendar.getInstance();
                Calendar notifyMoment = CommonUtils.getCalendarAtMillis(notifyNowMoment, notifyNowTime, notifyTime);
                int dayShowCount;
                if (notifyNowMoment.get(Calendar.YEAR) == notifyMoment.get(Calendar.YEAR)
                        && notifyNowMoment.get(Calendar.MONTH) == notifyMoment.get(Calendar.MONTH)
                        && notifyNowMoment.get(Calendar.DAY_OF_MONTH) == notifyMoment.get(Calendar.DAY_OF_MONTH)) {
                    dayShowCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
                } else {
                    AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
                    dayShowCount = 0;
                }
                // Per-type quota: if the config gives 2, counts 0 and 1 pass and the third attempt
                // that day is refused.
                if (dayShowCount
                    < AdviceConfig.getInt(2,
                                                   StringDecoder.decode(""),
                                                   StringDecoder.decode(""),
                                                   StringDecoder.decode(""),
                                                   StringDecoder.decode(""),
                                                   StringDecoder.decode(""),
                                                   StringDecoder.decode(""),
                                                   StringDecoder.decode(""))) {
                    StringDecoder.decode("");
                    valid = true;
                } else {
                    StringDecoder.decode("");
                    valid = false;
                }
            }
        } else {
            // The configured interval since this type's last show has not yet elapsed.
            StringDecoder.decode("");
            valid = false;
        }
        return valid;
    }


    @Override
    public void postNotification() {
        RemoteViews remoteViews;

        // The same event fields, sourceName and the device brand, are logged once before building
        // the views and once more after the counters are updated.
        Analytics.logEvent(StringDecoder.decode(""),
                           StringDecoder.decode(""),
                           StringDecoder.decode(""),
                           StringDecoder.decode(""), AppSettings.sourceName,
                           StringDecoder.decode(""), Build.BRAND);

        // The channel name chooses the PendingIntent kind. A name equal to the first decoded
        // value, or different from the second, gets an activity intent. Only a name equal to the
        // second and not the first gets a receiver intent.
        String intentMode = NotificationHelper.getChannelName();
        PendingIntent contentIntent;
        if (Preconditions2.isSameText(intentMode, StringDecoder.decode(""))
                || !Preconditions2.isSameText(intentMode, StringDecoder.decode(""))) {
            // The request code 860508 is used for both intent kinds and as the id given to
            // showNotification below.
            contentIntent = NotificationHelper.createActivityIntent(StringDecoder.decode(""), 860508);
        } else {
            contentIntent = NotificationHelper.createReceiverIntent(StringDecoder.decode(""), 860508);
        }

        // Each branch matches one sourceName value and builds its own RemoteViews. The first
        // branch and the final else build identical no_content views, so an unmatched source gets
        // that look.
        if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_no_content);
            SpannableString priceSpn = new SpannableString(StringDecoder.decode(""));
            // The red foreground span covers characters 2 to 3 of the title text.
            CommonUtils2.applyForegroundSpan(priceSpn, R.color.primary_red_top, 2, 3);
            remoteViews.setTextViewText(R.id.title, priceSpn);
            remoteViews.setTextViewText(R.id.button, StringDecoder.decode(""));
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.svg_notification_app_lock);
            remoteViews.setOnClickPendingIntent(R.id.button, contentIntent);

        } else if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_test_style);
            // Title, subTitle and button ids are each passed with a literal string. The button is
            // then made visible explicitly, along with the number badge, which only this variant
            // shows.
            CommonUtils.setThreeTexts("",
                                      remoteViews,
                                      R.id.title,
                                      "",
                                      R.id.subTitle,
                                      "",
                                      R.id.button);
            remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.numberBadge, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_app_locker);
            remoteViews.setOnClickPendingIntent(R.id.button, contentIntent);

        } else if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_test_style);
            SpannableString priceSpn = new SpannableString(StringDecoder.decode(""));
            // The primary red span covers characters 0 to 2 of the title.
            CommonUtils2.applyPrimaryRedSpan(priceSpn, 0, 2);
            remoteViews.setTextViewText(R.id.title, priceSpn);
            remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            // This variant, like the one two branches down, sets no click intent on the button.
            // contentIntent reaches the notification only through showNotification.
            remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.folderImageView, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_app_locker);

        } else if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("",
                                      remoteViews,
                                      R.id.title,
                                      "",
                                      R.id.subTitle,
                                      "", R.id.button);
            remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_app_locker);
            remoteViews.setOnClickPendingIntent(R.id.button, contentIntent);

        } else if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_test_style);
            SpannableString priceSpn = new SpannableString(StringDecoder.decode(""));
            CommonUtils2.applyPrimaryRedSpan(priceSpn, 0, 2);
            remoteViews.setTextViewText(R.id.title, priceSpn);
            remoteViews.setTextViewText(R.id.subTitle, StringDecoder.decode(""));
            remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_app_locker);

        } else if (AppSettings.sourceName.equals(StringDecoder.decode(""))) {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_test_style);
            CommonUtils.setThreeTexts("",
                                      remoteViews,
                                      R.id.title,
                                      "",
                                      R.id.subTitle,
                                      "",
                                      R.id.button);
            remoteViews.setViewVisibility(R.id.button, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.smallBadge, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.png_notification_app_locker);
            remoteViews.setOnClickPendingIntent(R.id.button, contentIntent);

        } else {
            remoteViews = new RemoteViews(AppContext2.getContext().getPackageName(),
                                          R.layout.layout_notify_advice_no_content);
            SpannableString priceSpn = new SpannableString(StringDecoder.decode(""));
            CommonUtils2.applyForegroundSpan(priceSpn, R.color.primary_red_top, 2, 3);
            remoteViews.setTextViewText(R.id.title, priceSpn);
            remoteViews.setTextViewText(R.id.button, StringDecoder.decode(""));
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.svg_notification_app_lock);
            remoteViews.setOnClickPendingIntent(R.id.button, contentIntent);
        }

        // Colors are set after the branch, so every layout gets the same tint on title and
        // subTitle: the white_87 and white_54 colors when isDarkNotification is true, the black
        // ones otherwise.
        Context ctx = AppContext2.getContext();
        Preconditions2.checkState(ctx, StringDecoder.decode(""));
        int titleTextColor;
        int subTitleTextColor;
        if (NotificationColors.isDarkNotification(ctx)) {
            titleTextColor = ContextCompat.getColor(AppContext2.getContext(),
                                                    R.color.white_87_transparent);
            subTitleTextColor = ContextCompat.getColor(AppContext2.getContext(),
                                                       R.color.white_54_transparent);
        } else {
            titleTextColor = ContextCompat.getColor(AppContext2.getContext(),
                                                    R.color.black_87_transparent);
            subTitleTextColor = ContextCompat.getColor(AppContext2.getContext(),
                                                       R.color.black_54_transparent);
        }

        remoteViews.setTextColor(R.id.title, titleTextColor);
        remoteViews.setTextColor(R.id.subTitle, subTitleTextColor);

        // Counters below are updated only after this call returns, so if showNotification throws,
        // the show is not counted and isValid's limits are unchanged.
        NotificationHelper.showNotification(remoteViews, 860508, contentIntent, StringDecoder.decode(""),
                                            R.drawable.png_notification_small_icon_app_lock);

        // One timestamp feeds two checks in isValid: the global timestamp read by the timeout
        // check, and lastShowTimeKey read by the interval check.
        long timestamp = System.currentTimeMillis();
        AppSettings.setTimestamp(timestamp);
        // The global count is incremented without a day check; isValid is what zeroes it once the
        // stored timestamp is on an earlier day.
        int totalShowCount = AppSettings.getCount();
        totalShowCount += 1;
        AppSettings.setCount(totalShowCount);


        AppSettings.store.putLong(AppSettings.lastShowTimeKey, timestamp);

        // The per-type daily count likewise relies on isValid for its day reset. A missing key
        // reads as 0, so the first show stores 1.
        int dayShowCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
        dayShowCount += 1;
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, dayShowCount);

        // The lifetime count is only incremented here and is never reset or read anywhere in this
        // class.
        int lifeShowCount = AppSettings.store.getInt(AppSettings.totalShowCountKey, 0);
        lifeShowCount += 1;
        AppSettings.store.putInt(AppSettings.totalShowCountKey, lifeShowCount);

        Analytics.logEvent(StringDecoder.decode(""),
                           StringDecoder.decode(""),
                           StringDecoder.decode(""),
                           StringDecoder.decode(""), AppSettings.sourceName,
                           StringDecoder.decode(""), Build.BRAND);
    }
}
