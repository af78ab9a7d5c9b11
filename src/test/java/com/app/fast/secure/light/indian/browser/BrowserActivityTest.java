/*
 * Drives BrowserActivity under Robolectric through its address bar, menu buttons, dialogs, record
 * lists and lifecycle, and checks what reaches the web view, its settings, the static mode fields
 * and the started activities. setUp resets the static state before building each activity, because
 * those fields outlive a single test and would leak between tests. The helpers wrap clicks by view
 * id, Enter key presses, the shadow web view and the next started intent, so each test reads as a
 * user script. Records for the bookmark and history lists are written straight through BookmarkDao
 * before the menu opens them.
 */
package com.app.fast.secure.light.indian.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ExitActivity;
import com.app.fast.secure.light.indian.browser.View.NinjaRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.webview.compat.LegacyWebViewProviderFactory;
import app.webview.compat.WebViewFactoryLoader;
import bookmark.BookmarkDao;
import bookmark.BookmarkDbHelper;
import bookmark.BookmarkItem;
import history.HistoryManager;
import web.NinjaWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Kept so resumeShowsNewestHeldPage can pause and resume the same activity after setup.
     */
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;

    @Before
    public void setUp() {
        // The mode states are static on BrowserActivity, so each is set back to 0 here; the
        // assertions below expect a first toggle to move a state from 0 to 1.
        BrowserActivity.blockImagesState = 0;
        BrowserActivity.darkModeState = 0;
        BrowserActivity.desktopModeState = 0;
        BrowserActivity.fullscreenState = 0;
        BrowserActivity.incognitoMode = false;
        // HistoryManager.albums is static too; clearing it stops a page held by another test from
        // being shown on resume.
        HistoryManager.albums.clear();
        // setup() runs create, start and resume, so every view the tests read already exists.
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Looks the id up in the activity's current layout; an id not in that layout gives a
     * NullPointerException here.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private ShadowWebView web() {
        return shadowOf(activity.webView);
    }

    /**
     * Sets the text and sends a full Enter press, down then up, as a keyboard does; the address
     * bar's key handling then decides between loading a URL and searching.
     */
    private void type(String text) {
        activity.addressBar.setText(text);
        activity.addressBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.addressBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so two calls in a row see two
     * different starts.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the drawable resource id the image was created from, so icons can be compared by
     * resource id.
     */
    private int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void enterLoadsTypedUrlOrSearchesOtherText() {
        type("http://a.test/x");
        assertEquals("http://a.test/x", web().getLastLoadedUrl());
        type("example.com");
        assertEquals("https://example.com", web().getLastLoadedUrl());
        type("cheap flights");
        assertEquals("https://www.google.com/search?q=cheap%20flights", web().getLastLoadedUrl());
    }

    @Test
    public void backAndForwardMoveThroughTwoLoadedPages() {
        // Robolectric's web view keeps no history of its own; the engine's entries are pushed here.
        type("a.test");
        web().pushEntryToHistory("https://a.test");
        type("b.test");
        web().pushEntryToHistory("https://b.test");
        // With two pushed entries, back moves to the first, a.test, and forward returns to b.test.
        click(R.id.back);
        assertEquals("https://a.test", activity.webView.getUrl());
        click(R.id.forward);
        assertEquals("https://b.test", activity.webView.getUrl());
        // The menu's back also puts the page's URL in the address bar.
        click(R.id.menu_toggle);
        // The menu's back also hides the menu, checked by the GONE visibility.
        click(R.id.menu_back);
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
        assertEquals("https://a.test", activity.addressBar.getText().toString());
    }

    @Test
    public void menuTogglesCloseMenuAndFlipTheirState() {
        click(R.id.menu_toggle);
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        // Each menu toggle also hides the menu; ad blocking is kept in preferences under
        // isAdsBlock rather than in a static state.
        click(R.id.menu_ad_block);
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
        assertTrue(activity.preferences.getBoolean("isAdsBlock", false));

        // The settings object is taken once and read after each click, so the toggles must change
        // this web view's settings in place.
        WebSettings settings = activity.webView.getSettings();
        click(R.id.menu_block_images);
        assertEquals(1, BrowserActivity.blockImagesState);
        assertTrue(settings.getBlockNetworkImage());

        click(R.id.menu_desktop_mode);
        assertEquals(1, BrowserActivity.desktopModeState);
        assertEquals(activity.getString(R.string.browser_desktop_user_agent), settings.getUserAgentString());
        click(R.id.menu_desktop_mode);
        assertEquals(0, BrowserActivity.desktopModeState);
        assertEquals(WebSettings.getDefaultUserAgent(activity), settings.getUserAgentString());
        // Counts reloads over all four toggle clicks so far (ad block, block images, desktop mode
        // twice); the value pins how many of them reload the page.
        assertEquals(3, web().getReloadInvocations());

        click(R.id.menu_fullscreen);
        assertEquals(1, BrowserActivity.fullscreenState);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Once fullscreen is on, the button shows the exit-fullscreen drawable.
        assertEquals(R.drawable.exit_screen_press, imageOf(activity.fullscreenButton));

        click(R.id.menu_incognito);
        assertTrue(BrowserActivity.incognitoMode);
        assertEquals(R.drawable.mask_unpress, imageOf(activity.incognitoButton));

        // toolsScrollView is static on BrowserActivity and is read through the class.
        click(R.id.tools_toggle);
        assertEquals(View.VISIBLE, BrowserActivity.toolsScrollView.getVisibility());
    }

    @Test
    public void desktopModeKeepsItsStateOnTheRecordsPage() {
        // The bookmarks page replaces the web view as current content, and a desktop mode click
        // there leaves the state at 0.
        click(R.id.menu_bookmarks);
        click(R.id.menu_desktop_mode);
        assertEquals(0, BrowserActivity.desktopModeState);
    }

    @Test
    public void settingsAndDownloadsOpenTheirScreens() {
        // Each click starts one activity and started() pops it, so the second check sees only the
        // downloads start.
        click(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), started());
        click(R.id.menu_downloads);
        assertEquals(DownloadActivity.class.getName(), started());
    }

    @Test
    public void textSizeDialogSetsChosenSize() {
        click(R.id.menu_text_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview);
        // Position 3 of the dialog list maps to TextSize.LARGER, and picking an item also
        // dismisses the dialog.
        list.performItemClick(null, 3, 3);
        assertEquals(WebSettings.TextSize.LARGER, activity.webView.getSettings().getTextSize());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void findFieldSearchesCurrentPageAndShowsMatchCount() {
        // A one-slot array lets the anonymous subclass record the searched text for the test to
        // read.
        final String[] searched = new String[1];
        // Stands in for the engine: findAll answers through the find listener the activity set.
        NinjaWebView page = new NinjaWebView(activity) {
            // Holds the listener the activity installs; findAll would throw if showWebView had not
            // set it first.
            FindListener listener;

            @Override
            public void setFindListener(FindListener listener) {
                this.listener = listener;
            }

            @Override
            public int findAll(String find) {
                searched[0] = find;
                // Reports match index 1 of 3 as done; the activity shows the zero-based index plus
                // one, hence 2/3.
                listener.onFindResultReceived(1, 3, true);
                return 3;
            }
        };
        activity.showWebView(page);
        // Setting the text alone starts the search; no Enter key is sent.
        activity.findInput.setText("news");
        assertEquals("news", searched[0]);
        assertEquals("2/3", activity.findState.getText().toString());
    }

    /**
     * Builds a record with the three fields the lists read.
     */
    private static BookmarkItem item(String title, String url, long date) {
        BookmarkItem item = new BookmarkItem();
        item.title = title;
        item.url = url;
        item.date = date;
        return item;
    }

    /**
     * Binds the row at this position through the adapter without a recycled view and reads its
     * title text.
     */
    private String titleAt(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.record_title)).getText().toString();
    }

    @Test
    public void bookmarksAndHistoryListRecordsAndTapLoadsOne() {
        BookmarkDao dao = new BookmarkDao(activity);
        dao.open(true);
        dao.insert(item("Old", "https://old.test", 1));
        dao.insert(item("New", "https://new.test", 2));
        // The three-argument insert writes to the history table; the two-argument form above adds
        // bookmarks, as the bookmark count of 2 shows.
        dao.insert(BookmarkDbHelper.TABLE_HISTORY, item("Seen", "https://seen.test", 3));
        dao.db.close();

        click(R.id.menu_bookmarks);
        ListView list = ((NinjaRelativeLayout) activity.currentContent).listView;
        assertEquals(2, list.getAdapter().getCount());
        // Newest date first: New (date 2) is row 0 and Old (date 1) is row 1.
        assertEquals("New", titleAt(list, 0));
        // Tapping a row loads its URL and puts the web view back as current content.
        list.performItemClick(null, 1, 1);
        assertEquals("https://old.test", web().getLastLoadedUrl());
        assertSame(activity.webView, activity.currentContent);

        click(R.id.menu_history);
        list = ((NinjaRelativeLayout) activity.currentContent).listView;
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("https://seen.test", web().getLastLoadedUrl());

        click(R.id.menu_home);
        // Home loads the URL held in the browser_home_page string resource.
        assertEquals(activity.getString(R.string.browser_home_page), web().getLastLoadedUrl());
    }

    @Test
    public void darkModeFlipsStateWithLegacyFactoryAndRepaintsRecordsPage() {
        click(R.id.menu_dark_mode);
        // The dark-mode toggle installs the legacy provider factory on WebViewFactoryLoader.
        assertTrue(WebViewFactoryLoader.factory instanceof LegacyWebViewProviderFactory);
        assertEquals(1, BrowserActivity.darkModeState);
        click(R.id.menu_bookmarks);
        // The page is kept from before the second toggle, so the repaint must reach the page
        // already shown: black when dark, white when light.
        View page = activity.currentContent;
        assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());
        click(R.id.menu_dark_mode);
        assertEquals(0, BrowserActivity.darkModeState);
        assertEquals(Color.WHITE, ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void backGoesBackElseOpensExitScreen() {
        type("a.test");
        // Two pushed entries give one step back; the first press goes to a.test and starts no
        // activity.
        web().pushEntryToHistory("https://a.test");
        web().pushEntryToHistory("https://b.test");
        activity.onBackPressed();
        assertEquals("https://a.test", activity.webView.getUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With nothing left to go back to, the second press opens the exit screen.
        activity.onBackPressed();
        assertEquals(S_ExitActivity.class.getName(), started());
    }

    @Test
    public void resumeShowsNewestHeldPage() {
        // Held pages are read from the static HistoryManager.albums; pausing then resuming must
        // show the held view as current content and put its URL in the address bar.
        NinjaWebView held = new NinjaWebView(activity);
        held.loadUrl("https://held.test");
        HistoryManager.albums.add(held);
        controller.pause().resume();
        assertSame(held, activity.currentContent);
        assertEquals("https://held.test", activity.addressBar.getText().toString());
    }
}
