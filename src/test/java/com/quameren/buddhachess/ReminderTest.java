/*
 * Checks the daily reminder end to end in Robolectric: saving from SettingsActivity, rescheduling
 * by AlarmBootReceiver, and the notification that each path's alarm posts. Helpers save a switch
 * state and a typed time, read the boot receiver's state, assert the single scheduled alarm and
 * fire it into its receiver. Saving schedules through NotificationReceiver, while boot schedules
 * through AlarmReceiver.
 */
package com.quameren.buddhachess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import br.com.sapereaude.maskedEditText.MaskedEditText;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefBuddhaChess", Context.MODE_PRIVATE);
    /**
     * The shadow records every alarm set or cancelled on the app's alarm service, which the checks
     * count and inspect.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Takes the settings screen through the steps a user would follow: set the switch, type the
     * time, press save.
     */
    private Activity save(boolean reminder, String typedTime) {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ((Switch) activity.findViewById(R.id.swtReminderM)).setChecked(reminder);
        ((MaskedEditText) activity.findViewById(R.id.edtHoraM)).setText(typedTime);
        activity.findViewById(R.id.btGravar).performClick();
        return activity;
    }

    private int bootReceiverState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmBootReceiver.class));
    }

    /** The one alarm set, checked to repeat daily at that time and to broadcast to that receiver. */
    private PendingIntent dailyAlarm(int hour, int minute, Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly one alarm must be pending, so leftover or duplicate schedules fail here.
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Hour and minute are read in the default time zone, the same one Calendar.getInstance
        // uses when NotificationHelper schedules.
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm.operation;
    }

    /** Fires the alarm into its receiver and checks the reminder it posts. */
    private void fireAndCheckNotification(PendingIntent alarm, BroadcastReceiver receiver) {
        // The alarm's saved intent is delivered straight to the receiver, as the system would do
        // when the alarm fires.
        receiver.onReceive(app, shadowOf(alarm).getSavedIntent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.buddhachess_quote), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("notifyBuddhaChess", notification.getChannelId());
        // The channel must exist, or on Android 8 and later the notification would not show.
        assertNotNull(manager.getNotificationChannel("notifyBuddhaChess"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void savingOnStoresSchedulesAndReturns() {
        Activity activity = save(true, "0745");
        // The time is stored exactly as typed: four digits with no colon.
        assertEquals("0745", prefs.getString("horaM", null));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
        // 07:45 on the settings path broadcasts to NotificationReceiver, not AlarmReceiver.
        dailyAlarm(7, 45, NotificationReceiver.class);
        assertEquals(app.getString(R.string.opcoes_salvas), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingOffCancelsTheReminder() {
        save(true, "0745");
        save(false, "0745");
        assertFalse(prefs.getBoolean("reminderM", true));
        // Switching off must remove the alarm set just before, not merely skip scheduling.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());
    }

    @Test
    public void invalidTimeIsRefused() {
        // Hour 25, an empty field and only two digits are each refused.
        for (String typed : new String[] {"2510", "", "10"}) {
            Activity activity = save(true, typed);
            assertEquals(app.getString(R.string.hora_invalida), ShadowToast.getTextOfLatestToast());
            // Nothing is stored on refusal, and the screen stays open for correction.
            assertFalse(prefs.contains("horaM"));
            assertTrue(alarms.getScheduledAlarms().isEmpty());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aTimeAlreadyPastTodayFirstFiresTomorrow() {
        long now = System.currentTimeMillis();
        save(true, "0000");
        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Save and boot each set an alarm, for different receivers, so neither alarm replaces the
        // other.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Midnight today has passed when the test runs, so both first runs must move into the
            // coming day, within one interval of now.
            assertTrue(alarm.getTriggerAtMs() >= now);
            assertTrue(alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        }
    }

    @Test
    public void scheduledReminderPostsANotificationThatOpensTheApp() {
        save(true, "0745");
        fireAndCheckNotification(dailyAlarm(7, 45, NotificationReceiver.class), new NotificationReceiver());
    }

    @Test
    public void bootReschedulesTheStoredTimeAndItsAlarmPostsTheReminder() {
        // On the boot path, the stored "2215" must come back as 22:15.
        prefs.edit().putString("horaM", "2215").commit();
        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        fireAndCheckNotification(dailyAlarm(22, 15, AlarmReceiver.class), new AlarmReceiver());
    }

    @Test
    public void bootWithNothingStoredSchedulesTenOClock() {
        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With no time stored, boot falls back to 10:00.
        dailyAlarm(10, 0, AlarmReceiver.class);
    }

    @Test
    public void bootWithTheReminderOffSchedulesNothing() {
        // Only the switch flag is stored; with it false, boot sets nothing even though the default
        // time is available.
        prefs.edit().putBoolean("reminderM", false).commit();
        new AlarmBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
