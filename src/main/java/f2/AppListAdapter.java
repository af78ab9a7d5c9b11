package f2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fast.secure.light.indian.browser.R;

import g2.AppItem;

import java.util.ArrayList;

/**
 * Shows each app as its name over a placeholder icon, every item of the given size; a tap opens
 * the app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    public Context context;
    public int layoutId;
    public ArrayList<AppItem> items;
    public int width;
    public int height;

    /**
     * @param context the screen that shows the list
     * @param layoutId item layout, holding app_name
     * @param items apps to show
     * @param width item width in px (or a LayoutParams constant)
     * @param height item height in px (or a LayoutParams constant)
     */
    public AppListAdapter(Context context, int layoutId, ArrayList<AppItem> items, int width, int height) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.width = width;
        this.height = height;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppItem item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
