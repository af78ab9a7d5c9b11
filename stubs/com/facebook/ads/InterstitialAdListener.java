// Stand-in for the Facebook Audience Network class of the same name (the SDK is not rebuilt).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
