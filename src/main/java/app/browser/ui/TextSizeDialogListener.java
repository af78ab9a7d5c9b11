/*
 * Opens a dialog listing four text size names. The pick is handled by TextSizeItemClickListener,
 * which receives the same names array and the dialog.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;

public class TextSizeDialogListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public TextSizeDialogListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (activity.menuLayout.getVisibility() == View.VISIBLE) {
            activity.menuLayout.setVisibility(View.GONE);
        }
        // The same array backs the adapter and goes to the item listener, so a clicked position
        // matches an index in it: position 0 is "SMALLEST" and position 3 is "LARGER".
        String[] sizes = {"SMALLEST", "SMALLER", "NORMAL", "LARGER"};
        Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.dialog);
        ListView listView = dialog.findViewById(R.id.listview);
        // Each row inflates R.layout.layout and puts its string into textview2.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.layout, R.id.textview2, sizes));
        listView.setOnItemClickListener(new TextSizeItemClickListener(activity, sizes, dialog));
        dialog.show();
    }
}
