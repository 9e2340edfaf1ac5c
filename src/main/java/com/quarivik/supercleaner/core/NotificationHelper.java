/*
 * Posts the app's high-priority notifications with a custom RemoteViews layout and builds the
 * PendingIntents attached to them. showNotification creates the channel on API 26 and above,
 * builds an auto-cancelling notification, replaces any notification with the same id, and then
 * logs one of two analytics events depending on channelInfo's name. The two intent factories put
 * an id extra into either a broadcast to NotificationClickReceiver or a launch of MainActivity.
 */
package com.quarivik.supercleaner.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.oh.app.main.MainActivity;
import com.oh.app.recommendrule.notification.NotificationClickReceiver;

import java.util.ArrayList;

public final class NotificationHelper {

    public static final String CHANNEL_ID = StringDecoder.decode("");

    /**
     * Built from an anonymous definition with two sources and a name; getChannelName reads its
     * name.
     */
    public static final SourceGroup channelInfo = new SourceGroup(new SourceDefinition() {
        @Override
        public ArrayList<String> getSources() {
            ArrayList<String> result = new ArrayList<>();
            result.add(StringDecoder.decode(""));
            result.add(StringDecoder.decode(""));
            return result;
        }

        @Override
        public String getName() {
            return StringDecoder.decode("");
        }
    });

    public static final void showNotification(RemoteViews rv, int notificationId, PendingIntent contentIntent, String from, int smallIcon) {
        Preconditions2.checkNotNull(rv, StringDecoder.decode(""));
        Preconditions2.checkNotNull(contentIntent, StringDecoder.decode(""));
        Preconditions2.checkNotNull(from, StringDecoder.decode(""));
        Preconditions2.logValue(StringDecoder.decode(""), notificationId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call. Android treats re-creating an existing channel id as an
            // update, and an app cannot raise a channel's importance after it is created.
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH);

            NotificationManager systemService = AppContext2.getContext().getSystemService(NotificationManager.class);
            if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            systemService.createNotificationChannel(channel);
        }

        // The RemoteViews becomes the notification content, the timestamp is hidden, and the
        // notification is dismissed when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext2.getContext(), StringDecoder.decode("")).setContentIntent(contentIntent).setSmallIcon(smallIcon).setContent(rv).setOngoing(false).setShowWhen(false).setAutoCancel(true);


        Preconditions2.checkNotNullValue(builder, StringDecoder.decode(""));
        Notification n;
        // On API 26 and above, the channel importance governs instead of this priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            n = builder.setPriority(NotificationCompat.PRIORITY_HIGH).build();
        } else {
            n = builder.build();
        }
        Preconditions2.checkNotNullValue(n, StringDecoder.decode(""));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AppContext2.getContext());
        // Cancelling first removes any notification with the same id, so the new one is posted
        // fresh rather than updated in place.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId, n);

        String channelName = getChannelName();
        // When the name matches neither value, no event is logged.
        if (Preconditions2.areEqual(channelName, StringDecoder.decode(""))) {
            String result = String.valueOf(PermissionManager.check(StringDecoder.decode("")));
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), from, StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), result, StringDecoder.decode(""), Build.BRAND);
        } else  if (Preconditions2.areEqual(channelName, StringDecoder.decode("")))  {
            String result = String.valueOf(PermissionManager.check(StringDecoder.decode("")));
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), from, StringDecoder.decode(""), AppSettings.sourceName, StringDecoder.decode(""), result, StringDecoder.decode(""), Build.BRAND);
        }
    }

    public static final String getChannelName() {
        return channelInfo.getName();
    }

    public static final PendingIntent createReceiverIntent(String id, int requestCode) {
        Preconditions2.checkNotNull(id, StringDecoder.decode(""));
        Intent intent = new Intent(AppContext2.getContext(), NotificationClickReceiver.class);
        intent.putExtra(StringDecoder.decode(""), id);
        // Extras do not count toward PendingIntent identity, so the request code is what separates
        // intents. FLAG_UPDATE_CURRENT replaces the extras of a matching one, and FLAG_IMMUTABLE
        // satisfies the mutability flag that API 31 and above require.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext2.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Preconditions2.checkNotNullValue(pendingIntent, StringDecoder.decode(""));
        return pendingIntent;
    }

    public static final PendingIntent createActivityIntent(String id, int requestCode) {
        Preconditions2.checkNotNull(id, StringDecoder.decode(""));

        Intent intent = new Intent(AppContext2.getContext(), MainActivity.class);
        intent.putExtra(StringDecoder.decode(""), id);
        intent.putExtra(StringDecoder.decode(""), true);
        // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity through onNewIntent, and
        // NEW_TASK is needed when starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext2.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Preconditions2.checkNotNullValue(pendingIntent, StringDecoder.decode(""));
        return pendingIntent;
    }
}
