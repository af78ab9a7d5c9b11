// Stand-in for the Facebook Audience Network class of the same name (the SDK is not rebuilt).
package com.facebook.ads;

/**
 * Callbacks shared by the native and the interstitial listeners.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
