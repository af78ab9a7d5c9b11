/*
 * Sets up all settings, the download listener and both clients in the constructor. The clients
 * report page events through browserController, which stays null until setBrowserController is
 * called, so each callback checks it first. Until then, pages still load, history rows are still
 * written and ads are still blocked. Nothing is reported, though, and file choosers and new
 * windows are refused. flag, albumCover and albumTitle are plain state the view carries for its
 * holder, such as HistoryManager.albums.
 */
package web;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;

import java.io.ByteArrayInputStream;
import java.io.File;

import bookmark.BookmarkDao;
import bookmark.BookmarkDbHelper;
import bookmark.BookmarkItem;
import y1.BrowserController;
import y1.ContentView;

/**
 * The browser's web view. JavaScript, cookies and saved passwords follow the settings when it is
 * made; its clients report to the BrowserController, each finished page is saved to HISTORY unless
 * incognito, ad hosts are blocked while ad block is on, and downloads go to the Downloads folder.
 */
public class NinjaWebView extends WebView implements ContentView {
    public BrowserController browserController;
    /**
     * Stored and returned as is by setFlag and getFlag; nothing in this class reads it.
     */
    public int flag;
    public Bitmap albumCover;
    public String albumTitle;
    /** R.array.ad_hosts, read once: shouldInterceptRequest runs for every request of a page. */
    private final String[] adHosts;

    public NinjaWebView(Context context) {
        super(context);
        adHosts = getResources().getStringArray(R.array.ad_hosts);
        // Both are on when the keys are unset.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The JavaScript setting is read only at construction, so changing it later does not reach
        // a view already built.
        getSettings().setJavaScriptEnabled(sp.getBoolean(context.getString(R.string.sp_javascript), true));
        // CookieManager is process-wide, so this sets cookie acceptance for every WebView in the
        // app, not just this one.
        CookieManager.getInstance().setAcceptCookie(sp.getBoolean(context.getString(R.string.sp_cookies), true));
        // savepass is "1" when on; "0" or unset is off.
        getSettings().setSavePassword(sp.getString("savepass", "0").equals("1"));

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The folder that DownloadActivity lists.
                File file = new File("/storage/emulated/0/Indian Browser Downloads/",
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                // The file name comes from URLUtil.guessFileName; for example, a URL ending in
                // /a.pdf with no Content-Disposition and mimetype application/pdf gives a.pdf.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationUri(Uri.fromFile(file));
                ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // isAdsBlock is read on each request, so a tap on the menu's toggle applies at once.
                if (sp.getBoolean("isAdsBlock", false)
                        && isAdHost(request.getUrl().getHost())) {
                    // An empty text/plain body makes the blocked request complete with no content
                    // instead of reaching the network.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                // Returning null lets WebView load the request normally.
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (browserController != null) {
                    browserController.updateUrl(url);
                    // No favicon or URL caching is done, so the three flags are false.
                    browserController.onPageStarted(NinjaWebView.this, false, false, false);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // incognitoMode is a static flag read as each page finishes, so switching it
                // affects only pages that finish afterwards.
                if (!BrowserActivity.incognitoMode) {
                    BookmarkItem item = new BookmarkItem();
                    item.title = view.getTitle();
                    item.url = url;
                    // The date is stored in epoch milliseconds.
                    item.date = System.currentTimeMillis();
                    BookmarkDao dao = new BookmarkDao(getContext());
                    dao.open(true);
                    dao.insert(BookmarkDbHelper.TABLE_HISTORY, item);
                    // The database is closed right after the single insert, so each finished page
                    // opens and closes it once.
                    dao.db.close();
                }
                if (browserController != null) {
                    // updateUrl is called again here because after a redirect the finished URL can
                    // differ from the one passed to onPageStarted.
                    browserController.updateUrl(url);
                    browserController.onPageFinished(NinjaWebView.this);
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (browserController != null) {
                    browserController.onProgressChanged(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (browserController == null) {
                    // Returning false means filePathCallback will not be invoked and WebView falls
                    // back to its default handling.
                    return false;
                }
                browserController.onShowFileChooser(filePathCallback, fileChooserParams);
                // Returning true commits the controller to calling filePathCallback, with null if
                // the user cancels.
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (browserController != null) {
                    browserController.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (browserController != null) {
                    browserController.onHideCustomView();
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (browserController == null) {
                    // Returning false tells WebView that no window is created, so the page's popup
                    // request is dropped.
                    return false;
                }
                browserController.onCreateWindow(view, resultMsg);
                // Returning true hands resultMsg to the controller, which must attach a new
                // WebView to its transport and send it for the window to open.
                return true;
            }
        });
    }

    /** True when host is one of adHosts or a subdomain of one. */
    private boolean isAdHost(String host) {
        if (host == null) {
            // Hosts of URLs such as data: or about:blank are null and are never blocked.
            return false;
        }
        for (String adHost : adHosts) {
            // The leading dot limits matches to real subdomains: with adHost ads.com, x.ads.com
            // matches but badads.com does not.
            if (host.equals(adHost) || host.endsWith("." + adHost)) {
                return true;
            }
        }
        return false;
    }

    public void setBrowserController(BrowserController browserController) {
        // Any earlier controller is replaced; passing null silences all reports and makes file
        // choosers and new windows refused again.
        this.browserController = browserController;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setAlbumCover(Bitmap albumCover) {
        this.albumCover = albumCover;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }
}
