/*
 * Video-event callback tied to the thank-you activity; its onVideoEnd takes no action when a video
 * finishes.
 */
package app.splash.ads;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ThankyouActivity;

import ads.VideoEvents;

public class ThankyouEmptyAdListener extends VideoEvents.Callbacks {

    public final S_ThankyouActivity activity;

    public ThankyouEmptyAdListener(S_ThankyouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
