/*
 * Exercises SettingsActivity's switches, bookmark export and import, clear confirmations and ads
 * under Robolectric. The click helper idles the main looper after each click so posted work has
 * run before the checks. Rows are written through BookmarkDao and read back in rowid order with
 * raw SQL, so tests see the stored insertion order rather than any order the screen shows. Export
 * and import work on Bookmarks files in the public downloads folder.
 */
package com.app.fast.secure.light.indian.browser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;

import bookmark.BookmarkDao;
import bookmark.BookmarkDbHelper;
import bookmark.BookmarkItem;
import web.NinjaWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    ActivityController<SettingsActivity> controller;
    SettingsActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Runs everything the click posted to the main looper, such as dialogs and toasts, before
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    void add(String table, String title, String url, long date) {
        BookmarkDao dao = new BookmarkDao(activity);
        dao.open(true);
        BookmarkItem item = new BookmarkItem();
        item.title = title;
        item.url = url;
        item.date = date;
        dao.insert(table, item);
        dao.db.close();
    }

    List<String> rows(String table) {
        SQLiteDatabase db = new BookmarkDbHelper(activity).getReadableDatabase();
        // rowid order is insertion order, which is how the order of imported rows is checked.
        Cursor c = db.rawQuery("SELECT title, url FROM " + table + " ORDER BY rowid", null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " " + c.getString(1));
        }
        c.close();
        db.close();
        return rows;
    }

    int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesFlipPreferenceImageAndWebView() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each pass clicks all three switches once; pass one expects them off and pass two on, so
        // all three start on.
        for (boolean on : new boolean[]{false, true}) {
            click(R.id.llCookies);
            click(R.id.llJavaScipt);
            click(R.id.llsavePass);
            int image = on ? R.drawable.on : R.drawable.off;
            // The fallback !on makes a missing key fail the check.
            assertEquals(on, prefs.getBoolean("sp_cookies", !on));
            assertEquals(on, prefs.getBoolean("sp_javascript", !on));
            // savepass is stored as a string and runs opposite to the others: "1" after the first
            // click, "0" after the second, with its icon inverted too.
            assertEquals(on ? "0" : "1", prefs.getString("savepass", null));
            assertEquals(image, image(R.id.chkCookies));
            assertEquals(image, image(R.id.chkJavaScipt));
            assertEquals(on ? R.drawable.off : R.drawable.on, image(R.id.chksavePass));
            // A fresh NinjaWebView shows the JavaScript switch reaches new views, and
            // CookieManager shows the cookie switch is applied globally.
            assertEquals(on, new NinjaWebView(activity).getSettings().getJavaScriptEnabled());
            assertEquals(on, CookieManager.getInstance().acceptCookie());
        }
    }

    @Test
    public void exportWritesOneLinePerBookmarkUnderAFreeNameThatImportReadsBack() throws Exception {
        add(BookmarkDbHelper.TABLE_BOOKMARKS, "Old", "http://old/", 5);
        add(BookmarkDbHelper.TABLE_BOOKMARKS, "New", "http://new/", 9);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File taken = new File(downloads, "Bookmarks.html");
        // A Bookmarks.html that already exists must stay as it is, so export writes to the next
        // free name, Bookmarks.1.html.
        Files.write(taken.toPath(), Arrays.asList("kept"));
        click(R.id.llExportBookmark);
        assertEquals(Arrays.asList("kept"), Files.readAllLines(taken.toPath()));
        // One DT/A line per bookmark with the date as ADD_DATE, newest first: New (9) before Old
        // (5).
        assertEquals(Arrays.asList("<DT><A HREF=\"http://new/\" ADD_DATE=\"9\">New</A>",
                "<DT><A HREF=\"http://old/\" ADD_DATE=\"5\">Old</A>"),
                Files.readAllLines(new File(downloads, "Bookmarks.1.html").toPath()));
        // With the table emptied, the import is the only source of the rows checked below, New
        // then Old.
        new BookmarkDbHelper(activity).getWritableDatabase().execSQL("DELETE FROM BOOKMARKS");
        click(R.id.llImportBook);
        assertEquals("Bookmarks imported successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("New http://new/", "Old http://old/"), rows(BookmarkDbHelper.TABLE_BOOKMARKS));
    }

    @Test
    public void importAddsNewBookmarksSortedSkippingKnownAndUnreadable() throws Exception {
        // Known is stored first so its URL already exists when the file is imported.
        add(BookmarkDbHelper.TABLE_BOOKMARKS, "Known", "http://known/", 1);
        // No file yet: nothing is added and the failure is told.
        click(R.id.llImportBook);
        assertEquals("Bookmarks import failed", ShadowToast.getTextOfLatestToast());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // Five lines: upper, lower and mixed-case tags, an empty title, and a line padded with
        // spaces.
        Files.write(new File(dir, "Bookmarks.html").toPath(), Arrays.asList(
                "<DT><A HREF=\"http://b/\" ADD_DATE=\"1\">beta</A>",
                "<dt><a href=\"http://known/\" add_date=\"1\">Known again</a>",
                "<Dt><A HREF=\"http://mixed/\" ADD_DATE=\"1\">Mixed</A>",
                "<DT><A HREF=\"http://untitled/\" ADD_DATE=\"1\"></A>",
                "  <dt><a href=\"http://a/\" add_date=\"2\">Alpha</a>  "));
        click(R.id.llImportBook);
        // Known stays once, the lowercase repeat of its URL is skipped, the mixed-case and
        // empty-title lines add nothing, and the two new ones come in as Alpha then beta rather
        // than file order.
        assertEquals(Arrays.asList("Known http://known/", "Alpha http://a/", "beta http://b/"),
                rows(BookmarkDbHelper.TABLE_BOOKMARKS));
    }

    @Test
    public void clearEmptiesTableOnlyAfterYes() {
        add(BookmarkDbHelper.TABLE_BOOKMARKS, "b", "http://b/", 1);
        add(BookmarkDbHelper.TABLE_HISTORY, "h", "http://h/", 1);
        // Parallel arrays: button i clears table i.
        int[] buttons = {R.id.llClearBookmark, R.id.llClearHistory};
        String[] tables = {BookmarkDbHelper.TABLE_BOOKMARKS, BookmarkDbHelper.TABLE_HISTORY};
        for (int i = 0; i < 2; i++) {
            // NO keeps the table (and clearing bookmarks keeps history), YES empties it.
            for (int which : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
                click(buttons[i]);
                // The click opens a confirm dialog; pressing a button on the latest dialog answers
                // it.
                ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
                shadowOf(getMainLooper()).idle();
                // Each table starts with one row, so 1 and 0 are the only counts expected.
                assertEquals(which == AlertDialog.BUTTON_NEGATIVE ? 1 : 0, rows(tables[i]).size());
            }
        }
    }

    @Test
    public void bannerFillsCardAndInterstitialDialogClosesOnLoad() {
        // The banner is in place right after setup: one child view that holds a native_ad_title.
        ViewGroup container = activity.findViewById(R.id.native_banner_ad_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(R.id.native_ad_title));

        // Advances one second, well short of the 5000 ms timeout, then runs what became due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(getMainLooper()).idle();
        // Dismissed by the load, not by the 5000 ms timeout, which would also clear the ad.
        assertTrue(shadowOf(activity.progressDialog).hasBeenDismissed());
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void interstitialDoesNotLoadAfterScreenCloses() {
        // Runs past the 5000 ms timeout only after the screen is destroyed; the progress dialog
        // field must end null.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(activity.progressDialog);
    }
}
