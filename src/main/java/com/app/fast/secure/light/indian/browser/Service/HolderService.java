/*
 * Loads a URL handed in by an intent into a new NinjaWebView held by this service rather than by
 * an activity, and shows a notification while it does. The service serves as the view's
 * BrowserController, but most callbacks are empty or just return true. Before loading, the view is
 * registered as an untitled album through HistoryManager. The notification is hidden again when
 * the service is destroyed.
 */
package com.app.fast.secure.light.indian.browser.Service;

import history.HistoryManager;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.fast.secure.light.indian.browser.R;

import i2.ForegroundState;

import web.NinjaWebView;
import l2.NinjaWebViewConfig;

import y1.BrowserController;
import y1.ContentView;
import y1.NotificationHelper;

public class HolderService extends Service implements BrowserController {

    @Override
    public boolean handleBack() {
        // Always returns true, so callers treat the back press as handled.
        return true;
    }

    @Override
    public void updateUrl(String url) {

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onPageStarted(ContentView view, boolean faviconCacheable, boolean faviconNoncacheable, boolean urlCacheable) {
    }

    @Override
    public void onPageFinished(ContentView view) {
    }

    @Override
    public void onCreateWindow(WebView resultView, Message message) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSearch(String keyword) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public boolean onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        return true;
    }

    @Override
    public boolean onShowCustomViewWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback callback) {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The notification is hidden only while ForegroundState.active is set;
        // stopForeground(true) then also removes any foreground notification.
        if (ForegroundState.active) {
            NotificationHelper.hide();
        }

        stopForeground(true);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a fresh web view, so repeated starts add one album per loaded
        // URL rather than reusing a view.
        NinjaWebView ninjaWebView = new NinjaWebView(new NinjaWebViewConfig(this));
        ninjaWebView.setBrowserController(this);
        ninjaWebView.setFlag(259);
        ninjaWebView.setAlbumCover(null);
        ninjaWebView.setAlbumTitle(getString(R.string.album_untitled));
        HistoryManager.addAlbum(this, ninjaWebView);

        ninjaWebView.loadUrl(intent.getDataString());
        NotificationHelper.show(this);
        // On a restart the system hands the same intent again, so its URL is there.
        return START_REDELIVER_INTENT;
    }
}
