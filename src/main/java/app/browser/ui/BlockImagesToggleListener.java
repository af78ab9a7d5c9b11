/*
 * Toggles image loading for the current web view. The static BrowserActivity.blockImagesState (0 =
 * images shown, 1 = blocked) decides which way the next click goes. Each click changes both image
 * settings, then reloads.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import web.NinjaWebView;

public class BlockImagesToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BlockImagesToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }

        try {
            NinjaWebView ninjaWebView = (NinjaWebView) activity.currentContent;
            // When the content is null or another kind of view, this returns before the shared
            // state is touched. So blockImagesState only changes together with the settings.
            if (!(activity.currentContent instanceof NinjaWebView)) {
                return;
            }
            // The state is static and shared by every tab, but only the current web view's
            // settings are changed.
            if (BrowserActivity.blockImagesState == 0) {
                ninjaWebView.getSettings().setBlockNetworkImage(true);
                ninjaWebView.getSettings().setLoadsImagesAutomatically(false);
                // The page is reloaded after the settings change so it is fetched again under
                // them.
                ninjaWebView.reload();
                BrowserActivity.blockImagesState = 1;
            } else {
                ninjaWebView.getSettings().setBlockNetworkImage(false);
                ninjaWebView.getSettings().setLoadsImagesAutomatically(true);
                ninjaWebView.reload();
                BrowserActivity.blockImagesState = 0;
            }
        } catch (Exception e) {}
    }
}
