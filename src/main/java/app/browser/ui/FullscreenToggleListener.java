/*
 * Toggles window fullscreen and the fullscreen button's icon. The current mode is kept in the
 * static BrowserActivity.fullscreenState (0 = normal, 1 = fullscreen).
 */
package app.browser.ui;

import android.view.View;
import android.view.WindowManager;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;

public class FullscreenToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public FullscreenToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        if (BrowserActivity.fullscreenState == 0) {
            // Each branch sets one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and clears the
            // other, so this listener never leaves both set.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // The icon is tied to the mode: exit_screen_press means fullscreen and
            // exit_screen_unpress means normal. Changing one without the other breaks the match
            // with fullscreenState.
            activity.fullscreenButton.setImageResource(R.drawable.exit_screen_press);
            BrowserActivity.fullscreenState = 1;
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.fullscreenButton.setImageResource(R.drawable.exit_screen_unpress);
            BrowserActivity.fullscreenState = 0;
        }
    }
}
