// Stand-in for the AdMob native ad (the SDK is not rebuilt).
package nativeads;

import ads.VideoEvents;

/**
 * A loaded native ad: its texts are empty and it has no call to action.
 */
public class NativeAdContent {
    private final VideoEvents videoController = new VideoEvents();

    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    // null: the ad has no call to action.
    public String getCallToAction() {
        return null;
    }

    public VideoEvents getVideoController() {
        return videoController;
    }

    public interface LoadListener {
        void onLoaded(NativeAdContent ad);
    }
}
