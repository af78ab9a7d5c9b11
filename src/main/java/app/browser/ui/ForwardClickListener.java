/*
 * Closes the menu and moves the current web view one page forward when forward history exists.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import web.NinjaWebView;

public class ForwardClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public ForwardClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }

        // A cast failure from non-web-view content, or any other exception, is swallowed. No
        // navigation refresh follows a forward step.
        try {
            WebView webView = (NinjaWebView) activity.currentContent;
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } catch (Exception e) {
        }
    }
}
