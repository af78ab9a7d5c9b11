/*
 * Hides the menu if it is showing, then opens DownloadActivity on top of the browser.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.DownloadActivity;

public class DownloadsClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public DownloadsClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // An explicit Intent started from the activity itself, so the browser stays in the back
        // stack beneath the downloads screen.
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }
}
