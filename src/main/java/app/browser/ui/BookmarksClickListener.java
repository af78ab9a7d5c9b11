/*
 * Closes the menu if it is open, then hands BrowserActivity.FLAG_BOOKMARKS to the activity's
 * handleToolbarAction, which does the work.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

public class BookmarksClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BookmarksClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The menu is hidden before dispatching, so it does not stay visible after the action
        // runs.
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // The code is passed on unchanged. handleToolbarAction decides what it means.
        activity.handleToolbarAction(BrowserActivity.FLAG_BOOKMARKS);
    }
}
