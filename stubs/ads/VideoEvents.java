// Stand-in for the AdMob video controller (the SDK is not rebuilt).
package ads;

/**
 * The stand-in ad has no video, so no callback is ever called.
 */
public class VideoEvents {

    public void setVideoLifecycleCallbacks(Callbacks callbacks) {
    }

    public abstract static class Callbacks {
        public void onVideoEnd() {
        }
    }
}
