/*
 * Interstitial event listener for the first splash activity that sets the activity's
 * interstitialAd field to null once the ad is closed or fails to load, so the activity no longer
 * holds a finished or failed ad; the other events only log or do nothing.
 */
package app.splash.ads;

import android.util.Log;

import ads.AdEvents;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_FirstSplashActivity;

public class FirstSplashInterstitialListener extends AdEvents {

    public final S_FirstSplashActivity activity;

    public FirstSplashInterstitialListener(S_FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.interstitialAd = null;
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
    }
}
