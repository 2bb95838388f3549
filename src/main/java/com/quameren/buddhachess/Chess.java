/*
 * The chess hub screen. On creation it loads a banner ad, requests an interstitial ad and draws
 * the chessboard picture through Glide. Three click handlers either send a view intent for the
 * chess.com link or open the ChessBooks or ChessSets screens inside the app.
 */
package com.quameren.buddhachess;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Chess extends AppCompatActivity {

    private ImageView imgChessBoard;

    private AdView mAdView;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chess);

        // START AdMOB
        MobileAds.initialize(this, "ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The ad unit id has to be set before loadAd is called, or the interstitial request cannot
        // be made.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // END AdMOB

        imgChessBoard = findViewById(R.id.imgChessboard);
        // Glide decodes the drawable off the main thread and scales it to the ImageView's size,
        // which keeps a large board image from stalling the UI.
        Glide.with(this)
                .load(R.drawable.chessboard)
                .into(imgChessBoard);

    }

    public void abrirChessCom(View view) {
        // ACTION_VIEW with an http Uri passes the link to whatever app handles web links, usually
        // a browser, so the user leaves this app.
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://chess.com/?ref_id=REFERRAL_ID"));
        startActivity(it);
    }

    public void abrirChessBooks(View view) {
        Intent intent = new Intent(Chess.this,  ChessBooks.class);
        // Both in-app handlers use request code 1, so a returned result would not tell ChessBooks
        // from ChessSets.
        startActivityForResult(intent,1);
    }

    public void abrirChessSets(View view) {
        Intent intent = new Intent(Chess.this,  ChessSets.class);
        startActivityForResult(intent,1);
    }
}
