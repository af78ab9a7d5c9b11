/*
 * Clears the browser data chosen in the default shared preferences each time the service is
 * started: bookmarks, the app cache directory, cookies, web form data, history and saved
 * passwords, each behind its own flag. The work runs synchronously in onStartCommand. The service
 * then stops itself, and destroying it ends the whole process.
 */
package com.app.fast.secure.light.indian.browser.Service;

import history.HistoryManager;

import bookmark.BookmarkDbHelper;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewDatabase;

import com.app.fast.secure.light.indian.browser.R;

import i2.CookieCallback;

import java.io.File;

public class ClearService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the cache and history flags default to true, so with no saved preferences just
        // those two are cleared.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean dataBookmark = sp.getBoolean(getString(R.string.sp_clear_bookmarks), false);
        boolean dataCache = sp.getBoolean(getString(R.string.sp_clear_cache), true);
        boolean dataCookie = sp.getBoolean(getString(R.string.sp_clear_cookie), false);
        boolean dataFormData = sp.getBoolean(getString(R.string.sp_clear_form_data), false);
        boolean dataHistory = sp.getBoolean(getString(R.string.sp_clear_history), true);
        boolean dataPassword = sp.getBoolean(getString(R.string.sp_clear_passwords), false);

        if (dataBookmark) {
            BookmarkDbHelper databaseHandler = new BookmarkDbHelper(this);
            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            // Deletes every row of the BOOKMARKS table in one statement; closing the helper
            // afterwards releases the writable database handle.
            db.execSQL("DELETE FROM BOOKMARKS");
            databaseHandler.close();
        }

        if (dataCache) {
            // Any exception while deleting the cache directory is ignored, so the later clearing
            // steps still run.
            try {
                File dir = getCacheDir();
                if (dir != null && dir.isDirectory()) {
                    HistoryManager.deleteFolder(dir);
                }
            } catch (Exception exception) {
            }
        }

        if (dataCookie) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager cookieManager = CookieManager.getInstance();
                // On API 21 and up, cookies are flushed and then removed asynchronously, with
                // CookieCallback receiving the result; older levels create CookieSyncManager
                // before the synchronous removeAllCookie.
                cookieManager.flush();
                cookieManager.removeAllCookies(new CookieCallback());
            } else {
                CookieSyncManager.createInstance(this);
                CookieManager.getInstance().removeAllCookie();
            }
        }

        if (dataFormData) {
            WebViewDatabase.getInstance(this).clearFormData();
        }

        if (dataHistory) {
            HistoryManager.clear(this);
        }

        if (dataPassword) {
            // Below JELLY_BEAN_MR2 the stored site username and password store is cleared as well
            // as the HTTP auth credentials.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
                WebViewDatabase.getInstance(this).clearUsernamePassword();
            }
        }

        stopSelf();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Ends the whole app process, not just this service; since onStartCommand calls stopSelf,
        // this follows each clearing run.
        System.exit(0);
    }
}
