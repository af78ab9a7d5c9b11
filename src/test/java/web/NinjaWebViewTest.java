package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bookmark.BookmarkDao;
import bookmark.BookmarkDbHelper;
import bookmark.BookmarkItem;
import history.HistoryManager;

@RunWith(RobolectricTestRunner.class)
public class NinjaWebViewTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BrowserActivity.incognitoMode = false;
    }

    @Test
    public void finishedPageIsRecordedUnlessIncognito() {
        NinjaWebView view = new NinjaWebView(context);
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, "https://example.com/");
        BrowserActivity.incognitoMode = true;
        client.onPageFinished(view, "https://secret.example/");

        BookmarkDao dao = new BookmarkDao(context);
        dao.open(false);
        List<BookmarkItem> history = dao.getAll(BookmarkDbHelper.TABLE_HISTORY);
        dao.db.close();
        assertEquals(1, history.size());
        assertEquals("https://example.com/", history.get(0).url);
    }

    @Test
    public void followsJavaScriptAndCookieSettings() {
        NinjaWebView view = new NinjaWebView(context);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(CookieManager.getInstance().acceptCookie());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("sp_javascript", false).putBoolean("sp_cookies", false).commit();
        view = new NinjaWebView(context);
        assertFalse(view.getSettings().getJavaScriptEnabled());
        assertFalse(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void withoutProviderNoFeatureIsSupported() {
        // No WebView provider under Robolectric: the legacy factory is chosen, so dark mode is skipped.
        assertFalse(HistoryManager.isFeatureSupported("FORCE_DARK"));
    }
}
