/*
 * Sets a daily wake-up alarm at a given hour and minute that broadcasts to AlarmReceiver. It also
 * returns the notification manager after making sure the reminder channel exists on Android 8 and
 * later, and turns the boot receiver component on or off. Everything is static and keeps no state,
 * and the fixed request code makes each new schedule replace the earlier one.
 */
package com.quameren.buddhachess;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules the daily reminder that AlarmReceiver posts, gives the notification manager with its
 * channel, and switches the boot receiver on or off.
 */
public class NotificationHelper {

    public static final int ALARM_TYPE_RTC = 100;

    /**
     * The minute may keep a colon from the stored time, as AlarmBootReceiver's "10:00" gives
     * "10" and ":00".
     */
    public static void scheduleRepeatingRTCNotification(Context context, String hour, String min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(min.replace(":", "")));
        calendar.set(Calendar.SECOND, 0);
        // If the time has already passed today, the first run moves to tomorrow. For example, at
        // 11:00 a stored 10:00 first fires tomorrow at 10:00, while at 09:00 it fires today.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. A later call with the same channel id finds the
        // existing channel, so creating it on every call does not add duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("notifyBuddhaChess",
                    context.getString(R.string.buddhachess_quote), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    public static void enableBootReceiver(Context context) {
        setBootReceiverState(context, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableBootReceiver(Context context) {
        setBootReceiverState(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private static void setBootReceiverState(Context context, int state) {
        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(receiver, state, PackageManager.DONT_KILL_APP);
    }
}
