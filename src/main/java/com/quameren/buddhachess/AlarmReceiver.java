/*
 * Posts the reminder notification when the scheduled alarm broadcast arrives. It builds an intent
 * that reopens MainActivity, wraps it in a PendingIntent, and posts the notification from
 * buildLocalNotification. The notification id and the PendingIntent request code are both
 * ALARM_TYPE_RTC, so each firing replaces the earlier notification instead of adding another.
 */
package com.quameren.buddhachess;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent action = new Intent(context,MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and closes anything opened above it,
        // instead of stacking a second copy.
        action.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // notificationID allows you to update the notification later on.
        NotificationManager mNotifyMgr = NotificationHelper.getNotificationManager(context);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent already registered under this request code
        // and replaces its extras with those of the new intent.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC, action, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyMgr.notify(
                NotificationHelper.ALARM_TYPE_RTC,
                buildLocalNotification(context,contentIntent).build());

    }

    /**
     * The channel id must match a channel registered with the system, because Android 8 and later
     * do not show notifications for an unknown channel. setAutoCancel removes the notification
     * when it is tapped.
     */
    public NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent contentIntent) {
        return new NotificationCompat.Builder(context, "notifyBuddhaChess")
                .setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.ic_launcher2)
                .setContentTitle(context.getString(R.string.buddhachess_quote))
                .setContentText(context.getString(R.string.hora_da_sua_frase))
                .setAutoCancel(true);
    }

}
