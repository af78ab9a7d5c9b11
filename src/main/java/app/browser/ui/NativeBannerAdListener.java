/*
 * Receives callbacks for one native banner ad and builds its view when it loads. It inflates the
 * banner layout into the given NativeAdLayout, fills the title, social context, sponsored label
 * and call-to-action from the ad, and registers the title and button as clickable. The
 * cv_native_ad card on the SettingsActivity is shown on load and hidden on error. The remaining
 * callbacks do nothing.
 */
package app.browser.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SettingsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdListener implements NativeAdListener {
    public final SettingsActivity activity;
    public final NativeBannerAd ad;
    public final Context context;
    /**
     * Only index 0 is used. It receives the inflated banner, so the caller holding the array can
     * reach it.
     */
    public final LinearLayout[] containers;
    public final NativeAdLayout adLayout;

    public NativeBannerAdListener(SettingsActivity activity, NativeBannerAd ad, Context context,
                                  LinearLayout[] containers, NativeAdLayout adLayout) {
        this.activity = activity;
        this.ad = ad;
        this.context = context;
        this.containers = containers;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("divrsity", "onAdLoaded: " + ad);
        // The card is made visible before the identity check, so it shows even for a load event
        // from a different ad.
        activity.findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);

        // Reference comparison fills the view only for the ad this listener was built with.
        if (this.ad != null && this.ad == ad) {
            // Unregistering first releases views bound by an earlier load, before
            // registerViewForInteraction binds the new ones.
            this.ad.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(context);
            containers[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);
            // Clearing the layout stops repeated loads from stacking banners on top of each other.
            adLayout.removeAllViews();
            adLayout.addView(containers[0]);

            RelativeLayout adChoicesContainer = containers[0].findViewById(R.id.ad_choices_container);
            // The options view goes in at index 0 of its container, which is emptied first so it
            // appears only once.
            AdOptionsView adOptionsView = new AdOptionsView(context, this.ad, adLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView adTitle = containers[0].findViewById(R.id.native_ad_title);
            TextView adSocialContext = containers[0].findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = containers[0].findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIcon = containers[0].findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = containers[0].findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(this.ad.getAdCallToAction());
            // INVISIBLE, not GONE, keeps the button's space, so the layout does not shift when
            // there is no call to action.
            nativeAdCallToAction.setVisibility(this.ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            adTitle.setText(this.ad.getAdvertiserName());
            adSocialContext.setText(this.ad.getAdSocialContext());
            sponsoredLabel.setText(this.ad.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adTitle);
            clickableViews.add(nativeAdCallToAction);

            // The icon view and the list tell the ads SDK which views show the ad. Only the title
            // and the button start a click.
            this.ad.registerViewForInteraction(containers[0], nativeAdIcon, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("diversity", "onError: " + error.getErrorMessage());
        activity.findViewById(R.id.cv_native_ad).setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
