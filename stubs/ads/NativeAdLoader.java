// Stand-in for the AdMob native ad loader (the SDK is not rebuilt).
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import nativeads.NativeAdContent;

/**
 * A load always succeeds with an ad whose texts are empty and that has no call to action.
 */
public class NativeAdLoader {
    private NativeAdContent.LoadListener loadListener;
    private AdEvents adListener = new AdEvents() {
    };

    public NativeAdLoader(Context context, String adUnitId) {
    }

    public NativeAdLoader forNativeAd(NativeAdContent.LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public NativeAdLoader withAdListener(AdEvents adListener) {
        this.adListener = adListener;
        return this;
    }

    // Answers on the main looper, as the SDK does.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadListener.onLoaded(new NativeAdContent());
                adListener.onAdLoaded();
            }
        });
    }
}
