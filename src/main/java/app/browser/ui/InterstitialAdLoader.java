/*
 * Shows a blocking "ad is loading" dialog on the SettingsActivity, then requests an interstitial
 * ad and shows it as soon as it loads. State is shared through the activity's progressDialog and
 * interstitialAd fields. The timeout and the error path close the dialog and clear interstitialAd,
 * dismissal clears interstitialAd, and a load closes the dialog. It must run on a thread with a
 * Looper, because it builds a dialog and a no-argument Handler.
 */
package app.browser.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SettingsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdLoader implements Runnable {
    public final SettingsActivity activity;
    public final Context context;

    public InterstitialAdLoader(SettingsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        activity.progressDialog = new ProgressDialog(context, R.style.FbAdDialogStyle);
        activity.progressDialog.setMessage("Please wait ad is loading..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // If the ad has not arrived within 5000 ms, the dialog is closed and interstitialAd is
        // dropped, so the user is not left waiting. Exceptions here are swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.interstitialAd = null;
                    }
                } catch (Exception e) {
                }
            }
        }, 5000);
        // The listener is set before loadAd is called, so no callback can arrive before it is
        // attached.
        activity.progressDialog.setCancelable(false);
        activity.interstitialAd = new InterstitialAd(context, activity.getString(R.string.fb_interstitial));
        activity.interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clearing the reference after dismissal lets a later run create a fresh ad
                // object.
                activity.interstitialAd = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // The error path clears the ad and closes the dialog at once, without waiting for
                // the timeout.
                activity.interstitialAd = null;
                try {
                    if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The null check matters because the timeout may already have cleared
                // interstitialAd. In that case an ad that loads late is never shown.
                if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
                    try {
                        if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    activity.interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        activity.interstitialAd.loadAd();
    }
}
