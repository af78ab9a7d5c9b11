/*
 * Runs find-in-page as the user types. Each text change searches the current web view for the
 * whole field content, then lets the activity refresh its find UI.
 */
package app.browser.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import web.NinjaWebView;

public class FindTextWatcher implements TextWatcher {
    public final BrowserActivity activity;

    public FindTextWatcher(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = String.valueOf(s);
        // An empty field skips the search, so clearing the box leaves the previous highlights
        // untouched. Content that is not a web view is ignored.
        if (!query.equals("") && activity.currentContent != null && activity.currentContent instanceof NinjaWebView) {
            NinjaWebView ninjaWebView = (NinjaWebView) activity.currentContent;
            ninjaWebView.findAll(query);
            activity.updateFindState();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
