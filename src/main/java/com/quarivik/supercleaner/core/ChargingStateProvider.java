/*
 * Registers one receiver for the battery, power and clock-tick broadcasts. It keeps the latest
 * status and percent level and passes each broadcast on to the registered listeners. init must run
 * before service is usable; getLevel calls init itself.
 */
package com.quarivik.supercleaner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Battery and charging state for the smart locker: it follows the system's battery, power and
 * clock broadcasts, tells its listeners of them, and serves the charging state through {@link #service}.
 */
public final class ChargingStateProvider {

    public static final ChargingStateProvider INSTANCE = new ChargingStateProvider();

    /**
     * Null until init first runs; replaced only when init registers with a new context.
     */
    public static ChargingService service;

    public interface Listener {
        void onDisconnected(int status);

        void onConnected(int status);

        void onBatteryChanged(int status, int percent);

        void onTick(int status);
    }

    /**
     * Copy-on-write, so listeners may register or unregister during a dispatch; each loop walks a
     * snapshot.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private Context registeredContext;
    private BatteryManager batteryManager;
    private int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    /**
     * Stays 0 until a battery broadcast with a usable level arrives.
     */
    private int level;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Status and level are refreshed before the listeners hear of the change; the other
            // actions pass on the status last read.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                readBattery(intent);
                for (Listener listener : listeners) {
                    listener.onBatteryChanged(status, level);
                }
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                for (Listener listener : listeners) {
                    listener.onConnected(status);
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                for (Listener listener : listeners) {
                    listener.onDisconnected(status);
                }
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                for (Listener listener : listeners) {
                    listener.onTick(status);
                }
            }
        }
    };

    private ChargingStateProvider() {
    }

    /** Starts following the battery of the app once; later calls do nothing. */
    public synchronized void init() {
        Context context = AppContext2.getContext();
        // Compared by identity with the context from AppContext2, so a different context registers
        // the receiver again.
        if (context == registeredContext) {
            return;
        }
        registeredContext = context;
        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // the battery broadcast is sticky: registering hands back the latest one
        Intent battery = context.registerReceiver(receiver, filter);
        if (battery != null) {
            readBattery(battery);
        }
        service = new ChargingService() {
            @Override
            public boolean isCharging() {
                // BatteryManager.isCharging exists from API 23; older devices report false.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && batteryManager != null && batteryManager.isCharging();
            }

            @Override
            public int getChargeMinutes() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || batteryManager == null) {
                    return 0;
                }
                // A negative value means the system can't estimate, and it gives 0. For example,
                // 5,400,000 ms gives 90 minutes, and integer division turns anything under 60,000
                // ms into 0.
                long millis = batteryManager.computeChargeTimeRemaining();
                return millis > 0 ? (int) (millis / 60000) : 0;
            }
        };
    }

    /** Battery level in percent, from the latest battery broadcast. */
    public int getLevel() {
        // Makes sure the sticky battery broadcast has been read, so even the first call has a
        // level.
        init();
        return level;
    }

    private void readBattery(Intent intent) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level (-1) or a zero scale leaves level as it was; a raw level of 45 on a
        // scale of 50 gives 90.
        if (rawLevel >= 0 && scale > 0) {
            level = rawLevel * 100 / scale;
        }
    }

    public void register(Listener listener) {
        // A listener added twice is kept once, so it hears each broadcast once.
        listeners.addIfAbsent(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }
}
