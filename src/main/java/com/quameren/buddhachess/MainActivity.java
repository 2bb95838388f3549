/*
 * Shows the start menu and, on creation, opens the promotion screen on top unless a stored flag
 * says not to; each menu handler starts one section screen with request code 1.
 */
package com.quameren.buddhachess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: a menu to each section, and the promotion screen unless the user asked not to
 * see it again.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Divulgacao stores 5 under "divulgacao" when "don't remind me" is ticked.
        SharedPreferences preferencia = getSharedPreferences("prefBuddhaChess", MODE_PRIVATE);
        // Any stored value other than 5, including the default 0 when nothing has been stored yet,
        // shows the promotion, so a first launch opens it.
        if (preferencia.getInt("divulgacao", 0) != 5) {
            startActivity(new Intent(MainActivity.this, Divulgacao.class));
        }
    }

    /**
     * These handlers are public and take a single View, which is the form a layout onClick
     * attribute requires.
     */
    public void abrirFraseRandom(View view) {
        Intent intent = new Intent(MainActivity.this, FraseRandom.class);
        startActivityForResult(intent, 1);
    }

    public void abrirFavoritos(View view) {
        Intent intent = new Intent(MainActivity.this, ListaFavoritos.class);
        startActivityForResult(intent, 1);
    }

    public void abrirBuddhism(View view) {
        Intent intent = new Intent(MainActivity.this, Buddhism.class);
        startActivityForResult(intent, 1);
    }

    public void abrirChess(View view) {
        Intent intent = new Intent(MainActivity.this, Chess.class);
        startActivityForResult(intent, 1);
    }

    public void abrirSettings(View view) {
        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
        startActivityForResult(intent, 1);
    }
}
