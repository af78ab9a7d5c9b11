/*
 * Closes the menu and steps the current tab's web view back one page on click. Nothing happens
 * when there is no back history.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import web.NinjaWebView;

public class BackClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // Any failure is swallowed, so the click does nothing. That includes the cast error when
        // the current content is not a NinjaWebView.
        try {
            NinjaWebView ninjaWebView = (NinjaWebView) activity.currentContent;
            if (ninjaWebView.canGoBack()) {
                ninjaWebView.goBack();
            }
        } catch (Exception e) {}
    }
}
