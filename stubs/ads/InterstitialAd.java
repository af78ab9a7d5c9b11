// Stand-in for the AdMob interstitial ad (the SDK is not rebuilt).
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load always succeeds; show() shows nothing.
 */
public class InterstitialAd {
    private AdEvents adListener = new AdEvents() {
    };
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setAdListener(AdEvents adListener) {
        this.adListener = adListener;
    }

    // Answers on the main looper, as the SDK does.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
