/*
 * Click listener for the second splash screen whose click only dismisses the dialog it was built
 * with; the activity is stored alongside but plays no part in the click.
 */
package app.splash.ads;

import android.app.Dialog;
import android.view.View;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SecondSplashActivity;

public class SecondSplashDismissListener implements View.OnClickListener {

    public final S_SecondSplashActivity activity;
    public final Dialog dialog;

    public SecondSplashDismissListener(S_SecondSplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
