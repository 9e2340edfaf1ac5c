/*
 * Checks ChargingPanel's header text against a battery state supplied by a sticky broadcast and by
 * the shadow BatteryManager. While charging, the panel shows the level, the battery view and the
 * time left until full. While not charging, it hides the battery view and shows a lunar date. The
 * last test routes a live battery broadcast through ChargingStateProvider to the panel's listener.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.smartlocker.view.BatteryLevelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBatteryManager;

@RunWith(RobolectricTestRunner.class)
public class ChargingPanelTest {
    private Context context;
    private ChargingPanel panel;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Sends a sticky broadcast at level 80 of scale 100 while charging; the 80% that refresh
        // shows comes only from this broadcast.
        context.sendStickyBroadcast(batteryIntent(80));
        // the header views as SmartLockerNewsActivity hands them to the panel
        panel = new ChargingPanel();
        panel.context = context;
        panel.container = new FrameLayout(context);
        panel.percentText = new TextView(context);
        panel.batteryView = new BatteryLevelView(context, null);
        panel.statusText = new TextView(context);
        panel.timeText = new TextView(context);
    }

    /**
     * With a scale of 100, the level is already a percentage.
     */
    private static Intent batteryIntent(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
    }

    private ShadowBatteryManager battery() {
        return shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE));
    }

    @Test
    public void chargingShowsLevelAndTimeUntilFull() {
        // 75 minutes is one hour and fifteen minutes, so the hours string is formatted with 1 and
        // 15.
        battery().setChargeTimeRemaining(75 * 60_000L);
        panel.isCharging = true;
        panel.refresh();
        assertEquals("80%", panel.percentText.getText().toString());
        assertEquals(View.VISIBLE, panel.batteryView.getVisibility());
        assertEquals(80, panel.batteryView.getPercent());
        assertEquals(context.getString(R.string.smart_locker_news_screen_need_charging_hours, 1, 15),
                panel.statusText.getText().toString());

        // Under an hour, the minutes string is used with 45.
        battery().setChargeTimeRemaining(45 * 60_000L);
        panel.updateTime();
        assertEquals(context.getString(R.string.smart_locker_news_screen_need_charging_minutes, 45),
                panel.statusText.getText().toString());

        // A remaining time of -1 gives the charging-full text.
        battery().setChargeTimeRemaining(-1);
        panel.updateTime();
        assertEquals(context.getString(R.string.smart_locker_news_screen_charging_full),
                panel.statusText.getText().toString());
    }

    @Test
    public void notChargingHidesBatteryAndShowsLunarDate() {
        panel.isCharging = false;
        panel.refresh();
        assertEquals("80%", panel.percentText.getText().toString());
        assertEquals(View.GONE, panel.batteryView.getVisibility());
        // lunarCalendar.month is 1-based, so the name table is read at month - 1; for example,
        // month 3 reads entry 2.
        String lunarMonth = "年" + LunarCalendar.MONTH_NAMES[panel.lunarCalendar.month - 1];
        assertTrue(panel.timeText.getText().toString().contains(lunarMonth));
    }

    @Test
    public void batteryBroadcastReachesTheRegisteredPanel() {
        // init lets the provider receive battery broadcasts. The listener is unregistered in
        // finally because the provider is a singleton shared across tests.
        ChargingStateProvider.INSTANCE.init();
        ChargingStateProvider.INSTANCE.register(panel.listener);
        try {
            context.sendBroadcast(batteryIntent(35));
            // The broadcast is delivered on the main looper, so the looper has to idle before the
            // panel text changes.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("35%", panel.percentText.getText().toString());
        } finally {
            ChargingStateProvider.INSTANCE.unregister(panel.listener);
        }
    }
}
