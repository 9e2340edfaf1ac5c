/*
 * Drives a charging screen panel that shows the battery percent, the remaining charge time or a
 * date line, and a show or hide animation, all pushed from ChargingStateProvider events. The
 * listener field gets connect, disconnect, battery and tick callbacks and reposts each one to
 * handler, so view updates run on the thread whose looper the panel was created on. Connect and
 * disconnect go to fadeContainer, battery changes go to updatePercent and ticks go to updateTime.
 * refresh runs the last two directly from the provider's current level. The public view, text and
 * context fields are assigned from outside, and each use is guarded by a Preconditions2 null
 * check.
 */
package com.quarivik.supercleaner.core;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.smartlocker.view.BatteryLevelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * 充电面板
 */
@SuppressLint("SimpleDateFormat")
public final class ChargingPanel {

    public static final String TAG = StringDecoder.decode("");

    public boolean isVisible;
    public ViewGroup container;              // 动画容器
    public TextView statusText;
    public TextView percentText;
    /**
     * Selects what updateTime and updatePercent show. fadeContainer compares it with the requested
     * state and animates only when the two differ.
     */
    public boolean isCharging;              // 是否在充电
    public BatteryLevelView batteryView;
    public TextView timeText;
    public Context context;


    public final SimpleDateFormat timeFormat =
            new SimpleDateFormat(StringDecoder.decode(""));
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat(StringDecoder.decode(""));

    /**
     * Built once from the Calendar instance taken when the panel is constructed. updateTime reads
     * its year, month, day and leap-month flag for the line shown when not charging.
     */
    public final LunarCalendar lunarCalendar = new LunarCalendar(Calendar.getInstance());
    public Timer timer;


    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * panel. Every listener callback is posted here rather than touching views on the caller's
     * thread.
     */
    public final Handler handler = new Handler();
    public final ChargingStateProvider.Listener listener = new ChargingStateProvider.Listener() {
        @Override
        public void onDisconnected(int status) {
            // Disconnect asks for the not-charging state and connect for the charging state. The
            // status argument is not used by any of the four callbacks.
            handler.post(() -> {
                fadeContainer(ChargingPanel.this, false);
            });
        }

        @Override
        public void onConnected(int status) {
            handler.post(() -> {
                fadeContainer(ChargingPanel.this, true);
            });
        }

        @Override
        public void onBatteryChanged(int status, int percent) {
            handler.post(() -> {
                updatePercent(percent);
            });
        }

        @Override
        public void onTick(int status) {
            handler.post(() -> {
                updateTime();
            });
        }
    };


    /**
     * Does nothing when isCharging already equals fadeIn, so repeated connect or disconnect events
     * in the same state are dropped. Otherwise it runs a 300 ms ObjectAnimator on a float property
     * of the container from 1.0 to 0.0. What follows the animation is left to the FadeListener,
     * which is given the panel and the target state.
     */
    public static final void fadeContainer(ChargingPanel panel, boolean fadeIn) {
        if (panel.isCharging != fadeIn) {
            if (panel.container == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(panel.container, StringDecoder.decode(""), 1.0f, 0.0f);
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new FadeListener(panel, fadeIn));
            objectAnimator.start();
        }


    }

    public final void updateTime() {
        String format;
        int chargeMinutes;
        TextView textView;
        if (this.isCharging) {
            // init() runs before the static service field is read. When no service is present, or
            // the remote call throws RemoteException, chargeMinutes falls back to 0, which selects
            // the full-charge text below.
            ChargingStateProvider.INSTANCE.init();
            ChargingService service = ChargingStateProvider.service;
            if (service != null) {
                try {
                    chargeMinutes = service.getChargeMinutes();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    chargeMinutes = 0;
                }
            } else {
                chargeMinutes = 0;
            }

            // More than an hour shows whole hours plus leftover minutes: 135 minutes gives 2 and
            // 15. Exactly 60 is not greater than 60, so it uses the minutes-only string.
            if (chargeMinutes > 60) {
                if (this.statusText == null) {
                    Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                if (this.context == null) {
                    Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                this.statusText.setText(this.context.getString(R.string.smart_locker_news_screen_need_charging_hours, chargeMinutes / 60, chargeMinutes % 60));
            } else if (chargeMinutes > 0) {
                if (this.statusText == null) {
                    Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                if (this.context == null) {
                    Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                this.statusText.setText(this.context.getString(R.string.smart_locker_news_screen_need_charging_minutes, Integer.valueOf(chargeMinutes)));
            } else {
                if (this.statusText == null) {
                    Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                if (this.context == null) {
                    Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                this.statusText.setText(this.context.getString(R.string.smart_locker_news_screen_charging_full));
            }
            if (this.timeText == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            // While charging, the time line shows the current time through timeFormat.
            textView = this.timeText;
            format = this.timeFormat.format(new Date());
        } else {
            if (this.statusText == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            // When not charging, the status line shows today's date through dateFormat, and the
            // time line gets the lunar text assembled below.
            this.statusText.setText(this.dateFormat.format(new Date()));
            if (this.timeText == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            textView = this.timeText;
            StringBuilder sb = new StringBuilder();
            // The year's offset from 1900 picks one entry from the ten-entry array by (i + 36) %
            // 10 and one from the twelve-entry array by (i + 36) % 12. For year 2024, i is 124, so
            // 160 gives indices 0 and 4. A fixed character follows the pair.
            int i = this.lunarCalendar.year - 1900;

            String[] strArr = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

            String[] strArr2 = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
            sb.append(strArr[(i + 36) % 10] + strArr2[(i + 36) % 12]).append((char) 24180);
            LunarCalendar calendar = this.lunarCalendar;
            StringBuilder sb2 = new StringBuilder();
            // Leap months get a prefix ahead of the month name. MONTH_NAMES is indexed with the
            // 1-based month minus one, so month 1 reads index 0.
            sb2.append(calendar.isLeapMonth ? StringDecoder.decode("") : "");
            CommonUtils.appendTwoStrings(sb2, LunarCalendar.MONTH_NAMES[calendar.month - 1], "");
            int i2 = calendar.day;

            String[] strArr3 = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
            // A day of 10 uses its own string. Any other day up to 30 is built from strArr3[day /
            // 10] plus a MONTH_NAMES entry for the units digit, and a units digit of 0 maps to
            // index 9. Day 15 gives strArr3[1] + MONTH_NAMES[4], and day 20 gives strArr3[2] +
            // MONTH_NAMES[9]. A day above 30 adds nothing.
            String str = i2 <= 30 ? i2 == 10 ? StringDecoder.decode("") : strArr3[i2 / 10] + LunarCalendar.MONTH_NAMES[(i2 % 10 == 0) ? 9 : (i2 % 10) - 1] : "";
            sb2.append(str);
            sb.append(sb2.toString());
            format = sb.toString();
        }
        // Both branches end by writing their result into timeText.
        textView.setText(format);
    }


    /**
     * Always rewrites the percent text. The battery graphic is made visible and filled to the
     * percentage only while charging. Otherwise it is set to GONE, so it also gives up its layout
     * space.
     */
    public final void updatePercent(int percentage) {
        if (this.percentText == null) {
            Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        if (this.context == null) {
            Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        this.percentText.setText(this.context.getString(R.string.smart_locker_battery_level_percent, Integer.valueOf(percentage)));
        if (this.isCharging) {
            if (this.batteryView == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            this.batteryView.setVisibility(View.VISIBLE);
            if (this.batteryView == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            this.batteryView.setPercent(percentage);
        } else {
            if (this.batteryView == null) {
                Preconditions2.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            this.batteryView.setVisibility(View.GONE);
        }
    }



    /**
     * 刷新信息到界面
     */
    public final void refresh() {
        // Takes the level straight from ChargingStateProvider instead of waiting for a battery
        // event, then redraws the status and time lines.
        updatePercent(ChargingStateProvider.INSTANCE.getLevel());
        updateTime();
    }

}
