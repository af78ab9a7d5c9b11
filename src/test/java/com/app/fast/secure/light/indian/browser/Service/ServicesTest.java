/*
 * Runs ClearService and HolderService under Robolectric against the app's bookmark database, cache
 * directory, default preferences and notification manager. clearAndCount seeds one cached file and
 * one row in each of the bookmark and history tables, starts the clear service, and returns the
 * row counts left, which the two clear tests compare with the sp_clear_bookmarks switch off and
 * on. The holder test checks that a view intent becomes a held NinjaWebView in the static
 * HistoryManager.albums plus a notification that is removed when the service is destroyed.
 */
package com.app.fast.secure.light.indian.browser.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import bookmark.BookmarkDao;
import bookmark.BookmarkDbHelper;
import bookmark.BookmarkItem;
import history.HistoryManager;
import i2.ForegroundState;
import web.NinjaWebView;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both fields are static and shared across tests, so each test starts from an empty list
        // and false.
        HistoryManager.albums.clear();
        ForegroundState.active = false;
    }

    private int[] clearAndCount() throws Exception {
        // A file in the cache directory that the service is expected to delete.
        File cached = new File(context.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        BookmarkItem item = new BookmarkItem();
        // Only the URL is set, and the same item goes into both tables.
        item.url = "https://example.com/";
        BookmarkDao dao = new BookmarkDao(context);
        dao.open(true);
        dao.insert(BookmarkDbHelper.TABLE_BOOKMARKS, item);
        dao.insert(BookmarkDbHelper.TABLE_HISTORY, item);

        // Never destroyed: ClearService.onDestroy exits the VM.
        Robolectric.buildService(ClearService.class).create().startCommand(0, 0);

        // The clearing is already done when startCommand returns, since the checks follow with no
        // looper idle.
        assertFalse(cached.exists());
        // Index 0 holds the bookmark count and index 1 the history count.
        int[] counts = {dao.getAll(BookmarkDbHelper.TABLE_BOOKMARKS).size(),
                dao.getAll(BookmarkDbHelper.TABLE_HISTORY).size()};
        dao.db.close();
        return counts;
    }

    @Test
    public void clearServiceEmptiesCacheAndHistoryKeepsBookmarks() throws Exception {
        int[] counts = clearAndCount();
        assertEquals(1, counts[0]);
        assertEquals(0, counts[1]);
    }

    @Test
    public void clearServiceEmptiesBookmarksWhenSwitchedOn() throws Exception {
        // commit writes synchronously, so the switch is stored before the service starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("sp_clear_bookmarks", true).commit();
        assertEquals(0, clearAndCount()[0]);
    }

    @Test
    public void holderServiceHoldsPageWithNotification() {
        String url = "https://example.com/held";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ServiceController<HolderService> controller = Robolectric.buildService(HolderService.class, intent).create();
        // onStartCommand is called directly to read its return value; START_REDELIVER_INTENT has
        // the system resend the intent if the service is killed.
        assertEquals(Service.START_REDELIVER_INTENT, controller.get().onStartCommand(intent, 0, 1));

        assertEquals(1, HistoryManager.albums.size());
        NinjaWebView view = HistoryManager.albums.get(0);
        // Pins the flag and the default title the service gives the held view.
        assertEquals(259, view.getFlag());
        assertEquals("Untitled", view.getAlbumTitle());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        // Notification id 1 carries a pending intent that opens BrowserActivity.
        Intent opened = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(ForegroundState.active);

        // Destroying removes the notification and sets ForegroundState.active back to false.
        controller.destroy();
        assertEquals(0, shadowOf(manager).size());
        assertFalse(ForegroundState.active);
    }
}
