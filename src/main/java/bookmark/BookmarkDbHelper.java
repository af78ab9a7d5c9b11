/*
 * Creates browser.db at version 1 with two tables that have the same three columns.
 * SQLiteOpenHelper runs onCreate only when the database does not exist yet.
 */
package bookmark;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The browser's database: BOOKMARKS and HISTORY, each row a title, a URL and a date.
 */
public class BookmarkDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "browser.db";
    public static final String TABLE_BOOKMARKS = "BOOKMARKS";
    public static final String TABLE_HISTORY = "HISTORY";

    public BookmarkDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique column, so the same URL can appear in several rows.
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (title TEXT, url TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (title TEXT, url TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
