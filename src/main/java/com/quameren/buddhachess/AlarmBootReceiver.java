/*
 * Reschedules the daily reminder once the device finishes booting. It reads the prefBuddhaChess
 * preferences, and if reminderM is set (true when absent), it splits the stored horaM string into
 * an hour half and a minute half and passes both to
 * NotificationHelper.scheduleRepeatingRTCNotification. Any exception is printed and shown in a
 * short toast.
 */
package com.quameren.buddhachess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the boot-completed broadcast is handled; any other action leaves the method without
        // doing anything.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            try {

                SharedPreferences preferences = context.getSharedPreferences("prefBuddhaChess", Context.MODE_PRIVATE);

                boolean reminderM = preferences.getBoolean("reminderM", true);

                if (reminderM == true){
                    // Stored time is split in half: first half is the hour, second half the minute
                    String horaM = preferences.getString("horaM", "10:00");
                    int tamanho = horaM.length();
                    // Integer division rounds the midpoint down, so for an odd length the extra
                    // character goes to the minute part.
                    int meiaString = tamanho / 2;
                    String subStringHora = horaM.substring(0,meiaString);
                    String subStringMinuto = horaM.substring(meiaString);

                    NotificationHelper.scheduleRepeatingRTCNotification(context, subStringHora, subStringMinuto);

                }

            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Error Message: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

}
