/*
 * Video-event callback tied to the first splash activity; a finished video triggers no action.
 */
package app.splash.ads;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_FirstSplashActivity;

import ads.VideoEvents;

public class FirstSplashEmptyAdListener extends VideoEvents.Callbacks {

    /**
     * Activity the callback was created for.
     */
    public final S_FirstSplashActivity activity;

    public FirstSplashEmptyAdListener(S_FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
