package com.oh.app.recommendrule.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oh.app.main.MainActivity;

/** Click of an advice notification sent as a broadcast: opens the main screen with the advice's extras. */
public final class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, MainActivity.class);
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
