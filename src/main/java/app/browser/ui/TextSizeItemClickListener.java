package app.browser.ui;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import web.NinjaWebView;

/**
 * Sets the text size picked in the dialog on the current tab, then closes the dialog.
 */
public class TextSizeItemClickListener implements AdapterView.OnItemClickListener {
    public final BrowserActivity activity;
    public final String[] sizes;
    public final Dialog dialog;

    public TextSizeItemClickListener(BrowserActivity activity, String[] sizes, Dialog dialog) {
        this.activity = activity;
        this.sizes = sizes;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each label is a WebSettings.TextSize name. Content that is not a NinjaWebView throws on
        // the cast and is ignored; the dialog closes either way.
        try {
            NinjaWebView ninjaWebView = (NinjaWebView) activity.currentContent;
            ninjaWebView.getSettings().setTextSize(WebSettings.TextSize.valueOf(sizes[position]));
        } catch (Exception e) {}
        dialog.dismiss();
    }
}
