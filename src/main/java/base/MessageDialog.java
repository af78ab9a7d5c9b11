package base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no message dialog. The caller fills Builder.params, then show() builds an AlertDialog from
 * them.
 */
public class MessageDialog {

    /**
     * What the dialog shows: its message and the text and listener of each of its two buttons.
     */
    public static class Params {
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        // Builds the dialog from params as they are now and shows it.
        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .show();
        }
    }
}
