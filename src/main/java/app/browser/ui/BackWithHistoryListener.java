/*
 * Closes the menu and goes back one page in the current web view. It then asks the activity to
 * refresh its navigation-dependent UI.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import web.NinjaWebView;

public class BackWithHistoryListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BackWithHistoryListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        try {
            WebView webView = (NinjaWebView) activity.currentContent;
            if (webView.canGoBack()) {
                webView.goBack();
                // Runs only after a real back step, so updateAfterNavigation is never called for a
                // no-op click. Exceptions from non-web-view content are dropped.
                activity.updateAfterNavigation();
            }
        } catch (Exception e) {}
    }
}
