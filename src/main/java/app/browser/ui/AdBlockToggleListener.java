/*
 * Flips the stored "isAdsBlock" preference on each click. It closes the open menu first, then
 * confirms the new state with a short toast.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

public class AdBlockToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public AdBlockToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // A missing key reads as false, so the first click enables ad blocking. commit() writes
        // synchronously, so the new value is stored before the toast appears.
        if (activity.preferences.getBoolean("isAdsBlock", false)){
            activity.preferences.edit().putBoolean("isAdsBlock", false).commit();
            Toast.makeText(activity, "Ad block disabled", Toast.LENGTH_SHORT).show();
        } else {
            activity.preferences.edit().putBoolean("isAdsBlock", true).commit();
            Toast.makeText(activity, "Ad block enabled", Toast.LENGTH_SHORT).show();
        }
    }
}
