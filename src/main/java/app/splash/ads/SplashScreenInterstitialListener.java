/*
 * Interstitial event listener for the splash screen that only logs the error code when loading
 * fails; the open, close, leave-application and load events do nothing, so the outcome does not
 * change the screen's state.
 */
package app.splash.ads;

import android.util.Log;

import ads.AdEvents;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SplashScreen;

public class SplashScreenInterstitialListener extends AdEvents {

    public final S_SplashScreen screen;

    public SplashScreenInterstitialListener(S_SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("d_ad_intr", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
    }
}
