/*
 * Flips the static BrowserActivity.incognitoMode flag, swaps the incognito button's image and
 * shows a toast naming the new state.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;

public class IncognitoToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public IncognitoToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // The flag is a static field and is not written to preferences here. It therefore lasts
        // only for the process and is shared by every BrowserActivity.
        if (BrowserActivity.incognitoMode) {
            BrowserActivity.incognitoMode = false;
            // Off pairs with mask_press and on pairs with mask_unpress. The image and the flag
            // must be changed together to stay in step.
            activity.incognitoButton.setImageResource(R.drawable.mask_press);
            Toast.makeText(activity, "Incognito mode off", Toast.LENGTH_SHORT).show();
        } else {
            BrowserActivity.incognitoMode = true;
            activity.incognitoButton.setImageResource(R.drawable.mask_unpress);
            Toast.makeText(activity, "Incognito mode on", Toast.LENGTH_SHORT).show();
        }
    }
}
