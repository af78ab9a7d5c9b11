/*
 * Click listener for the second splash screen that opens the URL of the first entry in links with
 * an ACTION_VIEW intent and then dismisses the dialog.
 */
package app.splash.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SecondSplashActivity;

import java.util.ArrayList;

import model.LinkItem;

public class SecondSplashOpenLinkListener implements View.OnClickListener {

    public final S_SecondSplashActivity activity;
    public final ArrayList<LinkItem> links;
    public final Dialog dialog;

    public SecondSplashOpenLinkListener(S_SecondSplashActivity activity, ArrayList<LinkItem> links,
                                 Dialog dialog) {
        this.activity = activity;
        this.links = links;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // links must hold at least one item: an empty list throws IndexOutOfBoundsException before
        // the dialog is dismissed, and only entry 0 is used.
        intent.setData(Uri.parse(links.get(0).url));
        activity.startActivity(intent);

        dialog.dismiss();
    }
}
