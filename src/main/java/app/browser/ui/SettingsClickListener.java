/*
 * Closes the menu if it is showing, then opens SettingsActivity on top of the browser.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public SettingsClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // An explicit Intent started from the activity, so the browser stays beneath settings in
        // the back stack.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
