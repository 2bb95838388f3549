/*
 * Takes a prebuilt notification and its id from the alarm's intent and posts it, going through
 * NotificationHelper so the reminder channel exists first.
 */
package com.quameren.buddhachess;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the notification that SettingsActivity built and scheduled, when its alarm fires.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // Without an id extra, the notification is posted under id 0.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationHelper.getNotificationManager(context).notify(id, notification);
    }
}
