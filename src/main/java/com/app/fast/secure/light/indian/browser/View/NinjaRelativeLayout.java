package com.app.fast.secure.light.indian.browser.View;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.app.fast.secure.light.indian.browser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bookmark.BookmarkItem;

/**
 * The bookmarks or history page: one row per saved record, its title over its URL, in the order
 * given.
 */
public class NinjaRelativeLayout extends RelativeLayout {
    public final List<BookmarkItem> items;
    public final ListView listView;

    public NinjaRelativeLayout(Context context, List<BookmarkItem> items) {
        super(context);
        this.items = items;

        List<Map<String, String>> rows = new ArrayList<>();
        for (BookmarkItem item : items) {
            Map<String, String> row = new HashMap<>();
            row.put("title", item.title);
            row.put("url", item.url);
            rows.add(row);
        }
        // Row position i is items.get(i), so a click listener can look the record up by position.
        listView = new ListView(context);
        listView.setAdapter(new SimpleAdapter(context, rows, R.layout.browser_record_item,
                new String[]{"title", "url"}, new int[]{R.id.record_title, R.id.record_url}));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
