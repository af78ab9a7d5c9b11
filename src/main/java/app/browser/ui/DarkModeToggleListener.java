/*
 * Switches the current content between dark and light by flipping the static
 * BrowserActivity.darkModeState (0 = light, 1 = dark). A web view gets the force-dark setting
 * through HistoryManager, but only when the running WebView reports FORCE_DARK support. A
 * NinjaRelativeLayout gets a black or white background instead. The state flips even when the
 * content is neither type, so the next click always goes the other way.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.View.NinjaRelativeLayout;

import history.HistoryManager;
import web.NinjaWebView;

public class DarkModeToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public DarkModeToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // Example: from 0, the first click sets 1 and turns force dark on. The second click sets 0
        // and turns it off.
        if (BrowserActivity.darkModeState == 0) {
            BrowserActivity.darkModeState = 1;
            if (activity.currentContent instanceof NinjaWebView) {
                WebView webView = (NinjaWebView) activity.currentContent;
                // When the feature check fails, the setting call is skipped and only the stored
                // state changes. Other tabs keep whatever setting they already had, even though
                // the state is shared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                        HistoryManager.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    HistoryManager.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            } else if (activity.currentContent instanceof NinjaRelativeLayout) {
                activity.currentContent.setBackgroundColor(activity.getResources().getColor(R.color.black));
            }
        } else {
            BrowserActivity.darkModeState = 0;
            // Same checks as the branch above, with FORCE_DARK_OFF and the light background.
            if (activity.currentContent instanceof NinjaWebView) {
                WebView webView = (NinjaWebView) activity.currentContent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                        HistoryManager.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    HistoryManager.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                }
            } else if (activity.currentContent instanceof NinjaRelativeLayout) {
                activity.currentContent.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        }
    }
}
