/*
 * Renders a loaded native ad on the first splash screen: onLoaded inflates the small ad layout,
 * has S_FirstSplashActivity.populateNativeAdView fill it from the ad content, and makes it the
 * only child of the given container.
 */
package app.splash.ads;

import android.widget.LinearLayout;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_FirstSplashActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nativeads.NativeAdContent;

public class FirstSplashAdMobLoader implements NativeAdContent.LoadListener {

    public final S_FirstSplashActivity activity;
    public final LinearLayout layout;

    public FirstSplashAdMobLoader(S_FirstSplashActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onLoaded(NativeAdContent nativeAd) {
        // Any exception from inflating or populating is swallowed, so the container keeps whatever
        // it showed before.
        try {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.s_ad_unit_admob_small, null);
            S_FirstSplashActivity.populateNativeAdView(activity, nativeAd, adView);
            layout.removeAllViews();
            layout.addView(adView);
        } catch (Exception ignored) {
        }
    }
}
