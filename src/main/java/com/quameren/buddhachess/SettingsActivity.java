package com.quameren.buddhachess;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import java.util.Calendar;

/**
 * Saves the daily reminder switch and time in the prefBuddhaChess preferences and enables or
 * disables the boot receiver to match.
 */
public class SettingsActivity extends AppCompatActivity {

    //campos
    Switch swtReminderM;
    MaskedEditText edtHoraM;

    //calendário, intenção e alarmes
    Calendar calendarM;
    Intent intentM;
    PendingIntent pendingIntentM;

    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        swtReminderM = findViewById(R.id.swtReminderM);
        edtHoraM = findViewById(R.id.edtHoraM);

        prefs = this.getSharedPreferences("prefBuddhaChess", MODE_PRIVATE);

        swtReminderM.setChecked(prefs.getBoolean("reminderM", true));
        // The time is stored without the colon, e.g. "10:30" is kept as "1030"; the default "1000"
        // relies on the input mask to put the colon back in.
        edtHoraM.setText(prefs.getString("horaM", "1000"));

        final Button btSalvar = findViewById(R.id.btGravar);
        btSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getSharedPreferences("prefBuddhaChess", MODE_PRIVATE);
                SharedPreferences.Editor prefE = prefs.edit();

                //tratamento hora inválida
                String strHoraMin = edtHoraM.getText().toString();
                // Expects "HH:mm"; an empty or partial time is left at 24:60 and refused below.
                String[] hora = strHoraMin.split(":");
                int hor = 24;
                int min = 60;
                try {
                    hor = Integer.parseInt(hora[0]);
                    min = Integer.parseInt(hora[1]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    //hora incompleta: fica inválida
                }

                //verifica a hora inválida
                if (hor < 24 && min < 60) {

                    //grava os campos marcados pelo user no SharedPreferences
                    prefE.putBoolean("reminderM", swtReminderM.isChecked());
                    prefE.putString("horaM", edtHoraM.getText().toString().replaceAll("[:]", ""));

                    prefE.apply();
                    tratarNotificacao();

                    //habilitar receiver ao boot como segurança
                    // Reads back the value just saved with apply, which is visible at once in this
                    // same SharedPreferences instance.
                    if (prefs.getBoolean("reminderM", true)) {
                        //Habilita o receiver
                        NotificationHelper.enableBootReceiver(SettingsActivity.this);

                    } else {
                        //Desabilita
                        NotificationHelper.disableBootReceiver(SettingsActivity.this);
                    }


                    //Toas e retorna para a home
                    Toast.makeText(SettingsActivity.this, getString(R.string.opcoes_salvas), Toast.LENGTH_SHORT).show();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result", true);
                    // Returns result=true to the caller before closing.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    Toast.makeText(SettingsActivity.this, R.string.hora_invalida, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public String[] splitHoraMin(String hora) {
        return hora.split(":");
    }

    public void tratarNotificacao() {
        if (prefs.getBoolean("reminderM", true)) {
            String strHoraMin = edtHoraM.getText().toString();
            String[] hora = splitHoraMin(strHoraMin);
            int hor = Integer.parseInt(hora[0]);
            int min = Integer.parseInt(hora[1]);

            //Definindo o calendário e a hora escolhida
            calendarM = Calendar.getInstance();
            // Only hour and minute are set; seconds and milliseconds keep the current time's
            // values, and a time earlier than now is moved to tomorrow.
            calendarM.set(Calendar.HOUR_OF_DAY, hor);
            calendarM.set(Calendar.MINUTE, min);
            if (calendarM.before(Calendar.getInstance())) {
                calendarM.add(Calendar.DAY_OF_MONTH, 1);
            }
            scheduleNotificationM(this, 200);

        } else {
            //o mesmo broadcast para o NotificationReceiver que scheduleNotificationM agenda
            Intent intentM = new Intent(this, NotificationReceiver.class);

            //mesmo request code (200) do agendamento
            pendingIntentM = PendingIntent.getBroadcast(this, 200, intentM, PendingIntent.FLAG_UPDATE_CURRENT);

            //cancelando o alarme
            AlarmManager alarmManagerM = (AlarmManager) getSystemService(ALARM_SERVICE);

            //cancela executando a pending intent
            alarmManagerM.cancel(pendingIntentM);
        }
    }


    public void scheduleNotificationM(Context context, int id) {
        String titulo = getString(R.string.buddhachess_quote);
        String msg = getString(R.string.hora_da_sua_frase);
        //montar a notificação
        NotificationCompat.Builder builderM = new NotificationCompat.Builder(this, "notifyBuddhaChess");
        builderM.setContentTitle(titulo);
        builderM.setContentText(msg);
        builderM.setAutoCancel(true);
        builderM.setSmallIcon(R.mipmap.ic_launcher2);

        //Intent da home para evento click da notificação
        Intent intentM2 = new Intent(this, MainActivity.class);

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code, so only
        // the latest notification setup remains in effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intentM2, PendingIntent.FLAG_CANCEL_CURRENT);
        builderM.setContentIntent(pendingIntent);

        Notification notificacao = builderM.build();

        //Intent para notificação com o alarme
        Intent notificationIntentM = new Intent(this, NotificationReceiver.class);
        notificationIntentM.putExtra(NotificationReceiver.NOTIFICATION_ID, id);
        // The receiver is handed the built notification and its id to post when the alarm fires.
        notificationIntentM.putExtra(NotificationReceiver.NOTIFICATION, notificacao);

        pendingIntentM = PendingIntent.getBroadcast(this, id, notificationIntentM, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManagerM = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Repeats daily from calendarM; with RTC_WAKEUP the device is woken at that wall-clock
        // time.
        alarmManagerM.setRepeating(AlarmManager.RTC_WAKEUP, calendarM.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntentM);
    }

}
