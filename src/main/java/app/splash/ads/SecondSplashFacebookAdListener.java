/*
 * Listener for a com.facebook.ads native ad on the second splash screen. It builds the ad view
 * when the ad loads: it makes the outer layout visible, inflates the ad layout into adLayout, adds
 * the AdChoices icon, fills the text views, and registers the views for clicks. On error it hides
 * the outer layout instead.
 */
package app.splash.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SecondSplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class SecondSplashFacebookAdListener implements NativeAdListener {

    public final S_SecondSplashActivity activity;
    public final LinearLayout layout;
    /**
     * Native ad whose content and click registration onAdLoaded uses, in place of the Ad argument
     * the callbacks receive.
     */
    public final NativeAd ad;
    public final Context context;
    public final NativeAdLayout adLayout;

    public SecondSplashFacebookAdListener(S_SecondSplashActivity activity, LinearLayout layout,
                                   NativeAd ad, Context context, NativeAdLayout adLayout) {
        this.activity = activity;
        this.layout = layout;
        this.ad = ad;
        this.context = context;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Hides the whole ad area when loading fails, so no empty placeholder stays on screen.
        layout.setVisibility(View.GONE);
        Log.e("zoe's", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        layout.setVisibility(View.VISIBLE);
        // Drops any views an earlier registration bound to this ad before new ones are registered
        // at the end of this method.
        this.ad.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_splash, adLayout, false);
        // Inflated with attachToRoot false and then added explicitly; nothing removes earlier
        // children, so each load call appends another ad view to adLayout.
        adLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built from the ad and the NativeAdLayout that wraps the ad view, and
        // its icon is tinted white.
        AdOptionsView adOptionsView = new AdOptionsView(context, this.ad, adLayout);
        adOptionsView.setIconColor(Color.parseColor("#ffffff"));
        // Clearing the container first leaves a single options icon in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(this.ad.getAdvertiserName());
        nativeAdBody.setText(this.ad.getAdBodyText());
        nativeAdSocialContext.setText(this.ad.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout; its text is still set.
        nativeAdCallToAction.setVisibility(this.ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(this.ad.getAdCallToAction());
        sponsoredLabel.setText(this.ad.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        this.ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Clicks, impressions and media downloads need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
