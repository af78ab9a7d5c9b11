/*
 * Sets up a title-less full-screen layout and starts loading an interstitial whose listener
 * receives this activity. Separately, a Handler posts openNext, which starts S_FirstSplashActivity
 * and finishes this screen. handler and openNext are kept as fields so onDestroy can remove the
 * exact Runnable that was posted.
 */
package com.app.fast.secure.light.indian.browser.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.app.fast.secure.light.indian.browser.R;

import ads.InterstitialAd;

import app.splash.ads.SplashScreenInterstitialListener;

import base.BaseActivity;

/**
 * Launcher screen: loads an interstitial, then opens the first splash screen.
 */
public class S_SplashScreen extends BaseActivity {

    /**
     * How long the screen stays before the first splash screen opens, in milliseconds.
     */
    public static final int SPLASH_DELAY = 2000;

    public Handler handler;
    public Runnable openNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, since Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_splash);

        InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.s_admob_interstitial));
        interstitialAd.setAdListener(new SplashScreenInterstitialListener(this));
        interstitialAd.loadAd();

        handler = new Handler();
        openNext = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(S_SplashScreen.this, S_FirstSplashActivity.class));
                finish();
            }
        };
        // The delay counts from onCreate, and nothing here ties it to the interstitial load
        // finishing.
        handler.postDelayed(openNext, SPLASH_DELAY);
    }

    /**
     * A screen closed early opens nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes openNext only while it is still queued; once it has run, the call does
        // nothing.
        handler.removeCallbacks(openNext);
    }
}
