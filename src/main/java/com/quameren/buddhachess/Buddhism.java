/*
 * A menu screen for Buddhism topics that loads a banner ad on creation. Each of its three handlers
 * opens another screen: the links list, the articles page or the book list. Each handler takes a
 * View, which is the form a click handler named in a layout must have.
 */
package com.quameren.buddhachess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Buddhism extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddhism);

        // START AdMOB
        MobileAds.initialize(this, "ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // END AdMOB

    }

    public void abrirLinksBudismo(View view) {
        Intent intent = new Intent(Buddhism.this,  Links.class);
        // All three handlers use request code 1, so a returned result could not tell which screen
        // it came from.
        startActivityForResult(intent,1);
    }

    public void abrirArtigosBudismo(View view) {
        Intent intent = new Intent(Buddhism.this,  Articles.class);
        startActivityForResult(intent,1);
    }


    public void abrirLivrosBudismo(View view) {
        Intent intent = new Intent(Buddhism.this,  BuddhismBooks.class);
        startActivityForResult(intent,1);
    }

}
