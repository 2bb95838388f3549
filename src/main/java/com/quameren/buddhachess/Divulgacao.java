/*
 * A promotion screen with three actions. One opens an external link, one closes the screen, and
 * one closes it while recording that the user asked not to be reminded, but only when the checkbox
 * is ticked. The record goes into the same prefBuddhaChess preferences that the boot receiver
 * reads.
 */
package com.quameren.buddhachess;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Divulgacao extends AppCompatActivity {

    private CheckBox checkBoxNaoLembre;
    MediaPlayer mpRelax;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divulgacao);

        checkBoxNaoLembre = findViewById(R.id.checkBoxNaoLembre);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void abrirPlaySore(View view) {
        try{
            // If no installed app can handle the link, the ActivityNotFoundException is caught and
            // the user sees a Portuguese toast saying the link could not be opened.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bit.ly/deeprelax4u"));
            startActivity(intent);
        } catch(ActivityNotFoundException e){
            Toast.makeText(this, "N\u00e3o foi poss\u00edvel abrir o link", Toast.LENGTH_LONG).show();
        }
    }

    public void fecharActivity(View view) {
        finish();
    }

    public void setAviso(View view) {
        // With the box unticked nothing is written and the screen stays open, so this handler acts
        // only once the user has confirmed.
        if (checkBoxNaoLembre.isChecked()){
            SharedPreferences preferencia = getSharedPreferences("prefBuddhaChess", MODE_PRIVATE);
            SharedPreferences.Editor editor =  preferencia.edit();
            editor.putInt("divulgacao",5);
            // apply writes in the background without blocking, so finish can follow at once and
            // the value is still saved.
            editor.apply();
            finish();
        }

    }
}
