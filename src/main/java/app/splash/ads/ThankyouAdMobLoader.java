/*
 * Renders a loaded native ad on the thank-you screen: onLoaded inflates the exit ad layout, has
 * S_ThankyouActivity.populateNativeAdView fill it, and then makes it the container's only child.
 */
package app.splash.ads;

import android.widget.LinearLayout;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ThankyouActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nativeads.NativeAdContent;

public class ThankyouAdMobLoader implements NativeAdContent.LoadListener {

    public final S_ThankyouActivity activity;
    public final LinearLayout layout;

    public ThankyouAdMobLoader(S_ThankyouActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;

    }

    @Override
    public void onLoaded(NativeAdContent nativeAd) {
        // Without a try-catch here, an exception while inflating or populating reaches the caller
        // of onLoaded.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.s_ad_unit_admob_exit, null);
        S_ThankyouActivity.populateNativeAdView(activity, nativeAd, adView);
        layout.removeAllViews();
        layout.addView(adView);
    }
}
