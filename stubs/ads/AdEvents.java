// Stand-in for the AdMob ad listener (the SDK is not rebuilt).
package ads;

/**
 * Ad callbacks; each does nothing unless overridden.
 */
public abstract class AdEvents {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
