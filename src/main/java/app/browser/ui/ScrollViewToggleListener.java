/*
 * Closes the menu, then shows or hides the tools scroll view, which is a static field of
 * BrowserActivity shared by every instance.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

public class ScrollViewToggleListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public ScrollViewToggleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
        BrowserActivity.toolsScrollView.setVisibility(
                BrowserActivity.toolsScrollView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE
        );
    }
}
