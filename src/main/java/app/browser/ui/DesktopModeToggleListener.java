/*
 * Switches desktop mode on or off through activity.setDesktopMode. The choice is tracked in the
 * static BrowserActivity.desktopModeState (0 = off, 1 = on).
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

public class DesktopModeToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public DesktopModeToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }

        try {
            // The state is written only after setDesktopMode returns. If that call throws, the
            // exception is swallowed and the state stays as it was, so the next click tries the
            // same direction again.
            if (BrowserActivity.desktopModeState == 0) {
                activity.setDesktopMode(true);
                BrowserActivity.desktopModeState = 1;
            } else {
                activity.setDesktopMode(false);
                BrowserActivity.desktopModeState = 0;
            }
        } catch (Exception e) {
        }
    }
}
