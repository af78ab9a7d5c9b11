package com.app.fast.secure.light.indian.browser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ExitActivity;
import com.app.fast.secure.light.indian.browser.View.NinjaRelativeLayout;

import app.browser.ui.AdBlockToggleListener;
import app.browser.ui.BackClickListener;
import app.browser.ui.BackWithHistoryListener;
import app.browser.ui.BlockImagesToggleListener;
import app.browser.ui.BookmarksClickListener;
import app.browser.ui.DarkModeToggleListener;
import app.browser.ui.DesktopModeToggleListener;
import app.browser.ui.DownloadsClickListener;
import app.browser.ui.FindTextWatcher;
import app.browser.ui.ForwardClickListener;
import app.browser.ui.FullscreenToggleListener;
import app.browser.ui.HistoryClickListener;
import app.browser.ui.HomeClickListener;
import app.browser.ui.IncognitoToggleListener;
import app.browser.ui.ScrollViewToggleListener;
import app.browser.ui.SettingsClickListener;
import app.browser.ui.TextSizeDialogListener;
import app.browser.ui.ToolbarToggleListener;
import base.BaseActivity;
import bookmark.BookmarkDao;
import bookmark.BookmarkDbHelper;
import history.HistoryManager;
import web.NinjaWebView;
import y1.BrowserController;
import y1.ContentView;

/**
 * The browser: an address bar, one web view, a menu and a find bar. The bookmarks and history
 * pages replace the web view until a record is tapped. The toggles' states are static, so they
 * last for the life of the process.
 */
public class BrowserActivity extends BaseActivity implements BrowserController, WebView.FindListener {
    public static final int FLAG_BOOKMARKS = 256;
    public static final int FLAG_HISTORY = 257;
    public static final int FLAG_HOME = 258;

    // 0 means off and 1 means on; each is flipped by its listener in app.browser.ui.
    public static int blockImagesState = 0;
    public static int darkModeState = 0;
    public static int desktopModeState = 0;
    public static int fullscreenState = 0;
    public static boolean incognitoMode = false;
    public static ScrollView toolsScrollView;

    public SharedPreferences preferences;
    public EditText addressBar, findInput;
    public TextView findState;
    public ScrollView menuLayout;
    public ImageView incognitoButton, fullscreenButton;
    public FrameLayout contentFrame;
    public NinjaWebView webView;
    /** What contentFrame shows: webView or a NinjaRelativeLayout. */
    public View currentContent;
    public int findActiveMatch, findMatchCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window starts as FullscreenToggleListener left it: fullscreen only when the state is 1.
        if (fullscreenState == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_browser);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        addressBar = findViewById(R.id.address_bar);
        findInput = findViewById(R.id.find_input);
        findState = findViewById(R.id.find_state);
        menuLayout = findViewById(R.id.menu_layout);
        toolsScrollView = findViewById(R.id.tools_scroll_view);
        incognitoButton = findViewById(R.id.incognito_button);
        fullscreenButton = findViewById(R.id.fullscreen_button);
        contentFrame = findViewById(R.id.content_frame);

        // The icons follow the static states, which may have been changed by an earlier screen.
        incognitoButton.setImageResource(incognitoMode ? R.drawable.mask_unpress : R.drawable.mask_press);
        fullscreenButton.setImageResource(fullscreenState == 1 ? R.drawable.exit_screen_press : R.drawable.exit_screen_unpress);

        showWebView(new NinjaWebView(this));

        addressBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter on a keyboard arrives as a key down and a key up; only the down loads. The
                // keyboard's Go key comes without an event.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    loadInput(v.getText().toString().trim());
                }
                return true;
            }
        });
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.menu_toggle).setOnClickListener(new ToolbarToggleListener(this));
        findViewById(R.id.tools_toggle).setOnClickListener(new ScrollViewToggleListener(this));

        findViewById(R.id.menu_back).setOnClickListener(new BackWithHistoryListener(this));
        findViewById(R.id.menu_settings).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.menu_downloads).setOnClickListener(new DownloadsClickListener(this));
        findViewById(R.id.menu_ad_block).setOnClickListener(new AdBlockToggleListener(this));
        findViewById(R.id.menu_block_images).setOnClickListener(new BlockImagesToggleListener(this));
        findViewById(R.id.menu_dark_mode).setOnClickListener(new DarkModeToggleListener(this));
        findViewById(R.id.menu_desktop_mode).setOnClickListener(new DesktopModeToggleListener(this));
        findViewById(R.id.menu_fullscreen).setOnClickListener(new FullscreenToggleListener(this));
        findViewById(R.id.menu_incognito).setOnClickListener(new IncognitoToggleListener(this));
        findViewById(R.id.menu_text_size).setOnClickListener(new TextSizeDialogListener(this));
        findViewById(R.id.menu_bookmarks).setOnClickListener(new BookmarksClickListener(this));
        findViewById(R.id.menu_history).setOnClickListener(new HistoryClickListener(this));
        findViewById(R.id.menu_home).setOnClickListener(new HomeClickListener(this));

        findInput.addTextChangedListener(new FindTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // HolderService keeps its pages in HistoryManager.albums, newest last. The newest one is
        // shown once; later resumes leave the screen as the user left it.
        if (!HistoryManager.albums.isEmpty()) {
            NinjaWebView held = HistoryManager.albums.get(HistoryManager.albums.size() - 1);
            if (held != webView) {
                showWebView(held);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            startActivity(new Intent(this, S_ExitActivity.class));
        }
    }

    /** Makes view the browser's web view, reporting to this activity, and shows it. */
    public void showWebView(NinjaWebView view) {
        // A held page may still sit in the layout of an earlier instance of this screen.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        webView = view;
        webView.setBrowserController(this);
        webView.setFindListener(this);
        showContent(webView);
        updateAfterNavigation();
    }

    public void showContent(View content) {
        contentFrame.removeAllViews();
        contentFrame.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        currentContent = content;
    }

    /**
     * Loads text typed in the address bar: a web address as it is (https:// added when it has no
     * scheme), anything else as a search.
     */
    public void loadInput(String text) {
        String url;
        if (URLUtil.isNetworkUrl(text)) {
            url = text;
        } else if (Patterns.WEB_URL.matcher(text).matches()) {
            url = "https://" + text;
        } else {
            url = getString(R.string.browser_search_url) + Uri.encode(text);
        }
        showContent(webView);
        webView.loadUrl(url);
    }

    /** Shows the current page's URL in the address bar. */
    public void updateAfterNavigation() {
        addressBar.setText(webView.getUrl());
    }

    /** Shows the find result last reported by the web view, e.g. 2/5 for the second of five. */
    public void updateFindState() {
        findState.setText((findMatchCount == 0 ? 0 : findActiveMatch + 1) + "/" + findMatchCount);
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        findActiveMatch = activeMatchOrdinal;
        findMatchCount = numberOfMatches;
        updateFindState();
    }

    /**
     * Desktop user agent or the default one on the current web view, then reload. Content that is
     * not a NinjaWebView throws on the cast; DesktopModeToggleListener then keeps its state.
     */
    public void setDesktopMode(boolean desktop) {
        NinjaWebView ninjaWebView = (NinjaWebView) currentContent;
        ninjaWebView.getSettings().setUserAgentString(desktop
                ? getString(R.string.browser_desktop_user_agent) : WebSettings.getDefaultUserAgent(this));
        ninjaWebView.reload();
    }

    /** 256 shows the bookmarks page, 257 the history page, 258 loads the home page. */
    public void handleToolbarAction(int flag) {
        switch (flag) {
            case FLAG_BOOKMARKS:
                showRecords(BookmarkDbHelper.TABLE_BOOKMARKS);
                break;
            case FLAG_HISTORY:
                showRecords(BookmarkDbHelper.TABLE_HISTORY);
                break;
            case FLAG_HOME:
                showContent(webView);
                webView.loadUrl(getString(R.string.browser_home_page));
                break;
        }
    }

    /** Lists the table's records, newest first; a tap loads the record in the web view. */
    public void showRecords(String table) {
        BookmarkDao dao = new BookmarkDao(this);
        dao.open(false);
        final NinjaRelativeLayout page = new NinjaRelativeLayout(this, dao.getAll(table));
        dao.db.close();
        page.setBackgroundColor(getResources().getColor(darkModeState == 1 ? R.color.black : R.color.white));
        page.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showContent(webView);
                webView.loadUrl(page.items.get(position).url);
            }
        });
        showContent(page);
    }

    // BrowserController: only updateUrl does anything here; the web view reports the rest.

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void updateUrl(String url) {
        updateAfterNavigation();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // No chooser here: the page is told that nothing was picked, so it can ask again later.
        filePathCallback.onReceiveValue(null);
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
        return false;
    }

    @Override
    public boolean onShowCustomViewWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback callback) {
        return false;
    }
}
