/*
 * Opens the menu when it is hidden and hides it when it is shown. It has no close-menu-first step,
 * because the menu is its own target.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

public class ToolbarToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public ToolbarToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // GONE and INVISIBLE both count as hidden, so either becomes VISIBLE.
        activity.menuLayout.setVisibility(activity.menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
