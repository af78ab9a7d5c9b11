package com.app.fast.secure.light.indian.browser.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.InterstitialAd;
import ads.NativeAdLoader;

import app.splash.ads.FirstSplashAdMobLoader;
import app.splash.ads.FirstSplashEmptyAdListener;
import app.splash.ads.FirstSplashInterstitialListener;
import app.splash.ads.FirstSplashNativeAdListener;

import base.BaseActivity;

import nativeads.NativeAdContent;

/**
 * First splash screen: a native ad card and a start button that opens the second splash screen.
 */
public class S_FirstSplashActivity extends BaseActivity implements View.OnClickListener {
    public S_NetworkChangeReceiver networkReceiver;
    public InterstitialAd interstitialAd;
    public LinearLayout nativeAdLayout;
    public CardView nativeAdCard;

    /**
     * Fill the ad view with the loaded ad and set this screen's video callbacks
     * @param activity this screen
     * @param nativeAd the loaded ad
     * @param adView the inflated s_ad_unit_admob_small
     */
    public static void populateNativeAdView(S_FirstSplashActivity activity, NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        fillNativeAdView(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new FirstSplashEmptyAdListener(activity));
    }

    /**
     * Fill the ad view's headline, body and call to action, hiding the call to action when the ad
     * has none; the thank-you screen's ad view has the same views
     * @param nativeAd the loaded ad
     * @param adView an inflated admob ad unit
     */
    public static void fillNativeAdView(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Load the native ad into its card and the interstitial shown on start; called by the
     * network receiver.
     */
    public void loadData() {
        new NativeAdLoader(this, getString(R.string.s_admob_native))
                .forNativeAd(new FirstSplashAdMobLoader(this, nativeAdLayout))
                .withAdListener(new FirstSplashNativeAdListener(this, nativeAdCard))
                .loadAd();
        interstitialAd = new InterstitialAd(this, getString(R.string.s_admob_interstitial));
        interstitialAd.setAdListener(new FirstSplashInterstitialListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);
        nativeAdLayout = findViewById(R.id.ll_native_ad);
        nativeAdCard = findViewById(R.id.cv_native_ad);
        findViewById(R.id.btn_start).setOnClickListener(this);
    }

    /**
     * Start: show the interstitial if one is loaded, then open the second splash screen
     * @param v the start button
     */
    @Override
    public void onClick(View v) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        startActivity(new Intent(this, S_SecondSplashActivity.class));
        finish();
    }

    /**
     * unregistered receiver on pause
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Register network change receiver on resume; it calls loadData
     */
    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
