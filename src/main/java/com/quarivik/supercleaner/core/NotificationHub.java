package com.quarivik.supercleaner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Posts the advice notifications: each time the user unlocks the phone (or the clipboard changes, see
 * ClipboardMonitor) it asks the registered tasks in turn and posts the first one whose rules hold.
 */
public final class NotificationHub {

    public static final NotificationHub INSTANCE = new NotificationHub();

    private NotificationHub() {
        AppContext2.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showAdvice();
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    // Returns the task that was posted, or null when no task's rules hold
    public final AdviceTask showAdvice() {
        for (AdviceTask task : NotificationRegistry.INSTANCE.getTasks()) {
            if (task.isValid()) {
                task.postNotification();
                return task;
            }
        }
        return null;
    }
}
