/*
 * Checks how NinjaWebView behaves by calling the client, download listener and settings that
 * Robolectric's WebView shadow exposes. Pages are recorded to history unless incognito mode is on.
 * JavaScript, cookies and password saving follow the default shared preferences. Ad hosts are
 * intercepted only when the ad-block preference is set. Downloads are enqueued with
 * DownloadManager.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.app.fast.secure.light.indian.browser.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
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
        // incognitoMode is static and one test sets it to true, so it is reset before each test to
        // keep results independent of test order.
        BrowserActivity.incognitoMode = false;
    }

    @Test
    public void finishedPageIsRecordedUnlessIncognito() {
        NinjaWebView view = new NinjaWebView(context);
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, "https://example.com/");
        BrowserActivity.incognitoMode = true;
        // Recorded while incognito, so it must not appear in history.
        client.onPageFinished(view, "https://secret.example/");

        BookmarkDao dao = new BookmarkDao(context);
        dao.open(false);
        List<BookmarkItem> history = dao.getAll(BookmarkDbHelper.TABLE_HISTORY);
        dao.db.close();
        // Exactly one row: the first page is in history and the incognito page is absent.
        assertEquals(1, history.size());
        assertEquals("https://example.com/", history.get(0).url);
    }

    @Test
    public void followsJavaScriptCookieAndSavePasswordSettings() {
        NinjaWebView view = new NinjaWebView(context);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // CookieManager is one instance for the whole process, so the check reads the setting the
        // last constructed view applied.
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertFalse(view.getSettings().getSavePassword());

        // savepass is stored as a string and the other two as booleans. A new view is built
        // because the test expects these settings to take effect when a view is constructed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("savepass", "1")
                .putBoolean("sp_javascript", false).putBoolean("sp_cookies", false).commit();
        view = new NinjaWebView(context);
        assertFalse(view.getSettings().getJavaScriptEnabled());
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertTrue(view.getSettings().getSavePassword());
    }

    /**
     * The proxy returns the Uri for every method. A call to any method whose return type is not
     * Uri-compatible would fail with a ClassCastException.
     */
    private static WebResourceRequest request(String url) {
        // Only getUrl is called.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void adHostsAreBlockedOnlyWhileAdBlockIsOn() {
        NinjaWebView view = new NinjaWebView(context);
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebResourceRequest ad = request("https://ads.g.doubleclick.net/pagead/ad.js");
        // A null response lets the WebView load the request normally; with the preference unset,
        // even an ad host passes.
        assertNull(client.shouldInterceptRequest(view, ad));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAdsBlock", true).commit();
        // A non-null response replaces the request, so the ad is blocked.
        assertNotNull(client.shouldInterceptRequest(view, ad));
        assertNull(client.shouldInterceptRequest(view, request("https://example.com/")));
        // A host that merely contains the ad domain's text is not blocked.
        assertNull(client.shouldInterceptRequest(view, request("https://notdoubleclick.net/")));
    }

    @Test
    public void downloadIsEnqueuedToDownloadsFolder() {
        NinjaWebView view = new NinjaWebView(context);
        shadowOf(view).getDownloadListener().onDownloadStart("https://example.com/get?id=7", "agent",
                "attachment; filename=report.pdf", "application/pdf", 10);

        DownloadManager manager = context.getSystemService(DownloadManager.class);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("https://example.com/get?id=7", shadowOf(request).getUri().toString());
        // The file name comes from the Content-Disposition header, not from the URL path "get",
        // and the file is placed in a folder under the emulated external storage root.
        assertEquals("/storage/emulated/0/Indian Browser Downloads/report.pdf",
                shadowOf(request).getDestination().getPath());
    }

    @Test
    public void withoutProviderNoFeatureIsSupported() {
        // No WebView provider under Robolectric: the legacy factory is chosen, so dark mode is skipped.
        assertFalse(HistoryManager.isFeatureSupported("FORCE_DARK"));
    }
}
