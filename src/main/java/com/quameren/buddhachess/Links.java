/*
 * Loads a links page into a WebView with JavaScript turned on. It then starts the Mobile Ads SDK,
 * requests a banner for the layout's ad view and requests an interstitial ad, all within onCreate.
 */
package com.quameren.buddhachess;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Shows the Buddhism links page in a WebView with a banner ad below it.
 */
public class Links extends AppCompatActivity {

    WebView webView;

    private AdView mAdView;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links);

        webView = findViewById(R.id.webview);
        // JavaScript is off by default in a WebView, so pages that depend on scripts need this
        // before loadUrl runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://site.example/links/");


        // START AdMOB
        MobileAds.initialize(this, "ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // END AdMOB

    }

}
