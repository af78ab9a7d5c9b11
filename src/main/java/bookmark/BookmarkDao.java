/*
 * Keeps one BookmarkDbHelper, and open sets db, which every other method uses, so calling them
 * before open throws on a null db. getAll turns each row into a BookmarkItem, exists looks a URL
 * up in BOOKMARKS, and insert writes one row. The one-argument getAll and insert work on
 * BOOKMARKS.
 */
package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads and writes the rows of BOOKMARKS and HISTORY. Call open first; the caller closes db when
 * done.
 */
public class BookmarkDao {
    /**
     * Null until open, and replaced by each later call to open.
     */
    public SQLiteDatabase db;
    public final BookmarkDbHelper helper;

    public BookmarkDao(Context context) {
        helper = new BookmarkDbHelper(context);
    }

    public void open(boolean writable) {
        db = writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public ArrayList<BookmarkItem> getAll() {
        return getAll(BookmarkDbHelper.TABLE_BOOKMARKS);
    }

    // Every row of the table, newest date first.
    public ArrayList<BookmarkItem> getAll(String table) {
        ArrayList<BookmarkItem> items = new ArrayList<>();
        // The columns are listed as title, url, date, matching the indexes 0, 1 and 2 read below.
        Cursor cursor = db.query(table, new String[]{"title", "url", "date"}, null, null, null, null, "date DESC");
        while (cursor.moveToNext()) {
            BookmarkItem item = new BookmarkItem();
            item.title = cursor.getString(0);
            item.url = cursor.getString(1);
            item.date = cursor.getLong(2);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    // True when BOOKMARKS already holds a row with the item's URL.
    public boolean exists(BookmarkItem item) {
        Cursor cursor = db.query(BookmarkDbHelper.TABLE_BOOKMARKS, new String[]{"url"}, "url = ?",
                new String[]{item.url}, null, null, null);
        // True when at least one row matches, so a URL stored twice still counts once.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void insert(BookmarkItem item) {
        insert(BookmarkDbHelper.TABLE_BOOKMARKS, item);
    }

    public void insert(String table, BookmarkItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title);
        values.put("url", item.url);
        values.put("date", item.date);
        // No check is made for an existing URL, so inserting the same item twice stores two rows
        // unless exists is checked first.
        db.insert(table, null, values);
    }
}
