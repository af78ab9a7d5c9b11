/*
 * Shows or hides the card holding the first splash native ad according to how loading ends: a
 * successful load makes it visible, and a failure sets it to GONE so it takes no space, then logs
 * the error code.
 */
package app.splash.ads;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import ads.AdEvents;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_FirstSplashActivity;

public class FirstSplashNativeAdListener extends AdEvents {

    public final S_FirstSplashActivity activity;
    public final CardView card;

    public FirstSplashNativeAdListener(S_FirstSplashActivity activity, CardView card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        card.setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        card.setVisibility(View.VISIBLE);
    }
}
