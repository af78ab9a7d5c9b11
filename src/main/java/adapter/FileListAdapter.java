/*
 * Shows file paths in a RecyclerView, one row per path. onCreateViewHolder inflates download_item
 * and keeps its file_name view in a ViewHolder, and onBindViewHolder writes the name of the path
 * at that position into it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fast.secure.light.indian.browser.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per file path, showing the file's name without its folder.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    public final Context context;
    /**
     * The caller's list itself is kept, not a copy, so rows change only after the caller edits it
     * and notifies this adapter.
     */
    public final ArrayList<String> files;

    public FileListAdapter(Context context, ArrayList<String> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False here because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the path string is parsed, so "/sdcard/Download/a.pdf" shows "a.pdf" even if no
        // such file exists.
        holder.name.setText(new File(files.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.file_name);
        }
    }
}
