/*
 * Implemented by the browser screen. NinjaWebView's clients call into it for URL updates, page
 * start and finish, progress, file choosers, fullscreen custom views and new windows. handleBack,
 * onRefresh, onSearch and the orientation variant have no caller in NinjaWebView.
 */
package y1;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Receives what happens in a NinjaWebView: page loads, progress, file choosers, custom views and
 * new windows.
 */
public interface BrowserController {
    boolean handleBack();

    void updateUrl(String url);

    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void onProgressChanged(int newProgress);

    void onPageStarted(ContentView view, boolean faviconCacheable, boolean faviconNoncacheable, boolean urlCacheable);

    void onPageFinished(ContentView view);

    void onCreateWindow(WebView resultView, Message message);

    void onRefresh();

    void onSearch(String keyword);

    void onHideCustomView();

    /**
     * NinjaWebView ignores the returned boolean.
     */
    boolean onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    boolean onShowCustomViewWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback callback);
}
