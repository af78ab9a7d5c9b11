/*
 * Looks up the thank-you screen's native ad card by id on each event, making it visible after a
 * load and setting it to GONE after a failure, which is also logged.
 */
package app.splash.ads;

import android.util.Log;
import android.view.View;

import ads.AdEvents;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ThankyouActivity;

public class ThankyouNativeAdListener extends AdEvents {

    public final S_ThankyouActivity activity;

    public ThankyouNativeAdListener(S_ThankyouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The activity's current layout must contain cv_native_ad; otherwise findViewById returns
        // null and this call throws.
        activity.findViewById(R.id.cv_native_ad).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
    }
}
