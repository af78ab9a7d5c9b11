package com.app.fast.secure.light.indian.browser.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.Service.ClearService;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.NativeAdLoader;

import app.splash.ads.ThankyouAdMobLoader;
import app.splash.ads.ThankyouEmptyAdListener;
import app.splash.ads.ThankyouNativeAdListener;

import base.BaseActivity;

import nativeads.NativeAdContent;

/**
 * Last screen: thanks the user beside a native ad, then ends the app and starts ClearService.
 */
public class S_ThankyouActivity extends BaseActivity {

    /**
     * How long the screen stays before the app ends, in milliseconds.
     */
    public static final int CLOSE_DELAY = 3000;

    /**
     * Fill the ad view with the loaded ad and set this screen's video callbacks
     * @param activity this screen
     * @param nativeAd the loaded ad
     * @param adView the inflated s_ad_unit_admob_exit
     */
    public static void populateNativeAdView(S_ThankyouActivity activity, NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        S_FirstSplashActivity.fillNativeAdView(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new ThankyouEmptyAdListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_thankyou);

        LinearLayout nativeAdLayout = findViewById(R.id.ll_native_ad);
        new NativeAdLoader(this, getString(R.string.s_admob_native))
                .forNativeAd(new ThankyouAdMobLoader(this, nativeAdLayout))
                .withAdListener(new ThankyouNativeAdListener(this))
                .loadAd();

        // Ends every screen of the app; ClearService clears the chosen data and then ends the
        // process.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(S_ThankyouActivity.this, ClearService.class));
                finishAffinity();
            }
        }, CLOSE_DELAY);
    }
}
