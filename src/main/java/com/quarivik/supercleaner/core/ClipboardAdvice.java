/*
 * Decides whether to post a clipboard-cleaning notification, then builds and posts it. isValid
 * passes only when a feature switch is on, a primary clip exists, enough time has passed since the
 * last shows, and two separate daily counters are under their caps. postNotification picks a
 * RemoteViews layout from AppSettings.sourceName, colors it for a dark or light shade, shows it,
 * and then raises the same timestamps and counters that isValid reads. The two methods share state
 * only through AppSettings, so calling postNotification without isValid bypasses every limit.
 */
package com.quarivik.supercleaner.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import java.util.Calendar;

public final class ClipboardAdvice extends AbstractAdviceTask {
    public final String tag = UrlParser.decode("");

    public ClipboardAdvice(String source) {
        super(source);

        Preconditions2.checkParameter(source, UrlParser.decode(""));
    }

    @Override
    public String getContent() {
        return UrlParser.decode("");
    }

    @Override
    public String getContentType() {
        return UrlParser.decode("");
    }

    @Override
    public boolean isValid() {
        // The switch counts as enabled when no value is stored.
        if (!FeatureSwitch.store.getBoolean(FeatureSwitch.clipboardPromptKey, true)) {
            UrlParser.decode("");
            return false;
        } else {
            if (ClipboardRepository.clipboardManager.hasPrimaryClip()) {
                // First gate: the time since the AppSettings timestamp must exceed
                // getTimeoutMillis.
                if (System.currentTimeMillis() - AppSettings.getTimestamp() > AppSettings.getTimeoutMillis()) {
                    // Second gate: a cool-down in hours from AdviceConfig, default 4, converted to
                    // milliseconds (4 × 60 × 60 × 1000 = 14,400,000). The stored time defaults to
                    // 0, so the check passes before the first show.
                    if (System.currentTimeMillis() - AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L) > (long) (AdviceConfig.getFloat(4.0F, UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode("")) * 60F * 60F * 1000L)) {
                        long lastRequestTimeMillis = System.currentTimeMillis();
                        long lastShowTimeMillis = AppSettings.getTimestamp();
                        Calendar currentCalendar = Calendar.getInstance();
                        Calendar showCalendar = CommonUtils.getCalendarAtMillis(currentCalendar, lastRequestTimeMillis, lastShowTimeMillis);
                        int count;
                        // Same calendar day: keep the stored count. Otherwise the count is reset
                        // and saved as 0, so it restarts at the first check on a new day.
                        if (currentCalendar.get(Calendar.YEAR) == showCalendar.get(Calendar.YEAR)
                                && currentCalendar.get(Calendar.MONTH) == showCalendar.get(Calendar.MONTH)
                                && currentCalendar.get(Calendar.DAY_OF_MONTH) == showCalendar.get(Calendar.DAY_OF_MONTH)) {
                            count = AppSettings.getCount();
                        } else {
                            AppSettings.setCount(0);
                            count = 0;
                        }
                        if (count >= AppSettings.getLimit()) {
                            UrlParser.decode("");
                            return false;
                        }
                        // Repeats the same-day test for a second counter, tied to lastShowTimeKey
                        // and dailyShowCountKey rather than to the AppSettings timestamp and
                        // count.
                        lastRequestTimeMillis = System.currentTimeMillis();
                        lastShowTimeMillis = AppSettings.store.getLong(AppSettings.lastShowTimeKey, 0L);
                        currentCalendar = Calendar.getInstance();
                        showCalendar = CommonUtils.getCalendarAtMillis(currentCalendar, lastRequestTimeMillis, lastShowTimeMillis);
                        int dailyCount;
                        if (currentCalendar.get(Calendar.YEAR) == showCalendar.get(Calendar.YEAR)
                                && currentCalendar.get(Calendar.MONTH) == showCalendar.get(Calendar.MONTH)
                                && currentCalendar.get(Calendar.DAY_OF_MONTH) == showCalendar.get(Calendar.DAY_OF_MONTH)) {
                            dailyCount = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0);
                        } else {
                            AppSettings.store.putInt(AppSettings.dailyShowCountKey, 0);
                            dailyCount = 0;
                        }
                        // Shows only while dailyCount is below the configured cap, default 2;
                        // after two shows today, 2 < 2 fails.
                        if (dailyCount < AdviceConfig.getInt(2, UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""))) {
                            UrlParser.decode("");
                            return true;
                        }
                    }
                }
            }
        }
        // Every gate that fails without its own return ends here.
        UrlParser.decode("");
        return false;
    }

    @Override
    public void postNotification() {
        // Logs an event, with the source name and device brand, before anything is built.
        Analytics.logEvent(UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), AppSettings.sourceName, UrlParser.decode(""), Build.BRAND);

        String channelName = NotificationHelper.getChannelName();
        // The receiver intent is used only when channelName matches the second value and not the
        // first; every other channel gets the activity intent. Both use 860509, the same number
        // later passed to showNotification.
        PendingIntent intent = Preconditions2.isEqual(channelName, UrlParser.decode(""))
                        || !Preconditions2.isEqual(channelName, UrlParser.decode(""))
                        ? NotificationHelper.createActivityIntent(UrlParser.decode(""), 860509)
                        : NotificationHelper.createReceiverIntent(UrlParser.decode(""), 860509);
        RemoteViews contentView;
        int iconId;
        // Styles without a button leave the click intent unbound
        boolean bindButtonClick = true;
        String channelName1 = AppSettings.sourceName;

        // A string switch by hash code: each case confirms the match with equals. A hash match
        // that fails equals gets the no-content layout, which is the same as the default.
        switch (channelName1.hashCode()) {
            // When equals fails, control falls through into default, which builds the same view.
            case -1373826674:
                if (channelName1.equals(UrlParser.decode(""))) {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                    iconId = R.drawable.svg_notification_clipboard;
                    break;
                }
            default:
                contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                iconId = R.drawable.svg_notification_clipboard;
                break;
            // Cases placed after default are still reached by their label, because a switch jumps
            // by label, not by order.
            case -473390672:
                if (channelName1.equals(UrlParser.decode(""))) {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", contentView, R.id.title, "", R.id.subTitle, "", R.id.button);
                    contentView.setViewVisibility(R.id.button, View.VISIBLE);
                    contentView.setViewVisibility(R.id.numberBadge, View.VISIBLE);
                    iconId = R.drawable.png_notification_clipboard;
                    break;
                } else {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                    iconId = R.drawable.svg_notification_clipboard;
                }
                break;
            // This style has no button, so iconId is set and the click binding is turned off.
            case 680383640:
                if (channelName1.equals(UrlParser.decode(""))) {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.subTitle, UrlParser.decode(""));
                    contentView.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    iconId = R.drawable.png_notification_clipboard;
                    bindButtonClick = false;
                } else {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                    iconId = R.drawable.svg_notification_clipboard;
                }
                break;
            case 1399427913:
                if (channelName1.equals(UrlParser.decode(""))) {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", contentView, R.id.title, "", R.id.subTitle, "", R.id.button);
                    contentView.setViewVisibility(R.id.button, View.VISIBLE);
                    iconId = R.drawable.png_notification_clipboard;
                    break;
                } else {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                    iconId = R.drawable.svg_notification_clipboard;
                }
                break;
            case 1415683932:
                if (channelName1.equals(UrlParser.decode(""))) {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.subTitle, UrlParser.decode(""));
                    contentView.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    contentView.setViewVisibility(R.id.folderImageView, View.VISIBLE);
                    iconId = R.drawable.png_notification_clipboard;
                    bindButtonClick = false;
                } else {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                    iconId = R.drawable.svg_notification_clipboard;
                }
                break;
            case 1948122252:
                if (channelName1.equals(UrlParser.decode(""))) {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_test_style);
                    CommonUtils.setThreeTexts("", contentView, R.id.title, "", R.id.subTitle, "", R.id.button);
                    contentView.setViewVisibility(R.id.button, View.VISIBLE);
                    contentView.setViewVisibility(R.id.smallBadge, View.VISIBLE);
                    iconId = R.drawable.png_notification_clipboard;
                } else {
                    contentView = new RemoteViews(AppContext2.getContext().getPackageName(), R.layout.layout_notify_advice_no_content);
                    contentView.setTextViewText(R.id.title, UrlParser.decode(""));
                    contentView.setTextViewText(R.id.button, UrlParser.decode(""));
                    iconId = R.drawable.svg_notification_clipboard;
                }
        }

        // Every switch path must assign contentView and iconId, which definite assignment enforces
        // before these uses.
        contentView.setImageViewResource(R.id.imageView, iconId);
        if (bindButtonClick) {
            contentView.setOnClickPendingIntent(R.id.button, intent);
        }

        Context ctx = AppContext2.getContext();
        Preconditions2.checkNotNull(ctx, UrlParser.decode(""));

        int labelColor;
        int valueColor;

        // The title gets the 87 color and the subtitle the 54 color from the palette that matches
        // the notification shade.
        if (NotificationColors.isDarkNotification(ctx)) {
            labelColor   = ContextCompat.getColor(AppContext2.getContext(), R.color.white_87_transparent);
            valueColor   = ContextCompat.getColor(AppContext2.getContext(), R.color.white_54_transparent);
        } else {
            labelColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_87_transparent);
            valueColor = ContextCompat.getColor(AppContext2.getContext(), R.color.black_54_transparent);
        }

        contentView.setTextColor(R.id.title, labelColor);
        contentView.setTextColor(R.id.subTitle, valueColor);

        NotificationHelper.showNotification(contentView, 860509, intent, UrlParser.decode(""), R.drawable.png_notification_small_icon_clipboard);

        // The bookkeeping runs after showing. The timestamp and count feed isValid's first and
        // day-count gates, lastShowTimeKey feeds the cool-down and the second day test,
        // dailyShowCountKey feeds the configured cap, and totalShowCountKey is only raised here.
        long currentTime = System.currentTimeMillis();
        long timestamp = currentTime;
        AppSettings.setTimestamp(timestamp);
        // Adds to the count without a day check; isValid resets it at the first check on a new
        // day.
        AppSettings.setCount(AppSettings.getCount() + 1);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, currentTime);
        int count = AppSettings.store.getInt(AppSettings.dailyShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.dailyShowCountKey, count);
        count = AppSettings.store.getInt(AppSettings.totalShowCountKey, 0) + 1;
        AppSettings.store.putInt(AppSettings.totalShowCountKey, count);

        // A second event is logged once the notification is posted.
        Analytics.logEvent(UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), UrlParser.decode(""), AppSettings.sourceName, UrlParser.decode(""), Build.BRAND);
    }
}
