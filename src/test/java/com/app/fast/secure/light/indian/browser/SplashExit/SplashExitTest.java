/*
 * Walks the splash, exit and thank-you screens and the DataLoader fetch under Robolectric. setUp
 * resets the static lists and links in AppState, which both the fetch and the screens read and
 * write. Tests go offline through the shadow ConnectivityManager, store JSON in default
 * preferences, or serve it from a local HttpServer, then check app lists, dialogs, toasts, started
 * intents and ad views. resumed sends a connectivity broadcast after setup so screens that listen
 * for it react, and next pops started intents from the application shadow.
 */
package com.app.fast.secure.light.indian.browser.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.Service.ClearService;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ExitActivity;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_FirstSplashActivity;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SecondSplashActivity;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SplashScreen;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ThankyouActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sun.net.httpserver.HttpServer;

import c2.AppState;
import g2.AppItem;
import h2.DataLoader;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    /**
     * One app entry in data plus the two links, the shape both the fetch and the offline screens
     * parse.
     */
    static final String JSON = "{\"status\":true,\"ac_link\":\"http://ac.test/\",\"privacy_link\":\"http://privacy.test/\","
            + "\"data\":[{\"app_name\":\"One\",\"app_link\":\"http://one.test/\"}]}";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each list is replaced with a new one and both links are nulled, since AppState fields
        // are static and outlive a test.
        AppState.apps = new ArrayList<>();
        AppState.cachedApps = new ArrayList<>();
        AppState.acLink = null;
        AppState.privacyLink = null;
    }

    void offline() {
        // A null active network makes the device look disconnected to the screens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started and resumed, then told of a connectivity change as a device does on register. */
    <T extends Activity> T resumed(Class<T> c) {
        T activity = Robolectric.setupActivity(c);
        // The broadcast and the idle that follows are what make a registered receiver run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        return activity;
    }

    Intent next() {
        // Read from the application shadow so starts from any screen are seen; each call consumes
        // one intent and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    String nextClass() {
        return next().getComponent().getClassName();
    }

    @Test
    public void launcherLeadsThroughBothSplashesToBrowser() {
        ActivityController<S_SplashScreen> splash = Robolectric.buildActivity(S_SplashScreen.class).setup();
        // Advancing exactly SPLASH_DELAY is enough for the splash to start the first screen and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(S_SplashScreen.SPLASH_DELAY));
        assertEquals(S_FirstSplashActivity.class.getName(), nextClass());
        assertTrue(splash.get().isFinishing());
        // Each start button is clicked on a freshly set-up screen; the intents chain first splash,
        // second splash, then BrowserActivity.
        Robolectric.setupActivity(S_FirstSplashActivity.class).findViewById(R.id.btn_start).performClick();
        assertEquals(S_SecondSplashActivity.class.getName(), nextClass());
        Robolectric.setupActivity(S_SecondSplashActivity.class).findViewById(R.id.btn_start).performClick();
        assertEquals(BrowserActivity.class.getName(), nextClass());
    }

    /**
     * A ContextWrapper so it can be passed as fetch's context, and a callback that records what it
     * gets; success stays null until the callback runs.
     */
    static class Probe extends ContextWrapper implements DataLoader.Callback {
        ArrayList<AppItem> apps;
        Boolean success;

        Probe(Context base) {
            super(base);
        }

        @Override
        public void onDataLoaded(ArrayList<AppItem> apps, boolean success) {
            this.apps = apps;
            this.success = success;
        }
    }

    Probe fetch(String url, boolean exit) throws InterruptedException {
        Probe probe = new Probe(app);
        new DataLoader().fetch(probe, url, exit);
        // Polls up to 1000 times every 10 ms, about ten seconds, idling the main looper each round
        // so a callback posted there can run.
        for (int i = 0; i < 1000 && probe.success == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return probe;
    }

    @Test
    public void fetchStoresBodySetsStateAndCallsBack() throws Exception {
        // Port 0 lets the system pick a free port; /bad answers unparsable JSON, /err answers
        // status 500, any other path the sample JSON.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = (path.equals("/bad") ? "{not json" : JSON).getBytes("UTF-8");
            ex.sendResponseHeaders(path.equals("/err") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // With exit true, the fetch fills AppState.apps and stores the body as exit_json,
            // leaving cachedApps empty.
            Probe exit = fetch(base + "/apps", true);
            assertTrue(exit.success);
            assertEquals("http://one.test/", exit.apps.get(0).link);
            assertSame(exit.apps, AppState.apps);
            assertTrue(AppState.cachedApps.isEmpty());
            assertEquals(JSON, AppState.getStoredJson(app, "exit_json"));
            assertEquals("http://ac.test/", AppState.acLink);
            assertEquals("http://privacy.test/", AppState.privacyLink);

            // With exit false it fills cachedApps and stores splash_json instead.
            Probe splash = fetch(base + "/apps", false);
            assertSame(splash.apps, AppState.cachedApps);
            assertEquals(JSON, AppState.getStoredJson(app, "splash_json"));

            // A server error and a bad body both call back with false and null, and leave
            // AppState.apps as the earlier exit fetch set it.
            for (String path : new String[] {"/err", "/bad"}) {
                Probe failed = fetch(base + path, true);
                assertFalse(failed.success);
                assertNull(failed.apps);
                assertSame(exit.apps, AppState.apps);
            }
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void offlineScreensShowStoredApps() {
        offline();
        // With no network the screens read these stored exit_json and splash_json bodies.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("exit_json", JSON).putString("splash_json", JSON).commit();
        S_ExitActivity exit = resumed(S_ExitActivity.class);
        RecyclerView list = exit.findViewById(R.id.rvApplist);
        assertEquals(View.GONE, exit.noInternet.getVisibility());
        assertEquals("One", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        // Tapping a row opens the app link as the intent's data.
        list.getChildAt(0).performClick();
        assertEquals("http://one.test/", next().getDataString());

        S_SecondSplashActivity second = resumed(S_SecondSplashActivity.class);
        assertEquals(1, ((RecyclerView) second.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
    }

    @Test
    public void offlineWithNothingStoredExitShowsDialogAndSplashSaysNoInternet() {
        offline();
        S_ExitActivity exit = resumed(S_ExitActivity.class);
        // With nothing stored, the exit screen shows its dialog and spacer views and the second
        // splash shows its no-internet view.
        assertEquals(View.VISIBLE, exit.exitDialog.getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_space).getVisibility());
        assertEquals(View.VISIBLE, resumed(S_SecondSplashActivity.class).noInternet.getVisibility());
    }

    @Test
    public void exitButtons() {
        S_ExitActivity exit = Robolectric.setupActivity(S_ExitActivity.class);
        exit.findViewById(R.id.exit_more).performClick();
        // With no acLink set, the more button shows a toast instead of opening a link.
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        AppState.acLink = "http://ac.test/";
        exit.findViewById(R.id.exit_more).performClick();
        assertEquals(AppState.acLink, next().getDataString());

        // Refresh rebuilds the list from AppState.apps while online, here the one added item;
        // offline it only shows a toast.
        AppState.apps.add(new AppItem("One", "http://one.test/"));
        exit.findViewById(R.id.iv_refresh).performClick();
        assertEquals(1, exit.appList.getAdapter().getItemCount());
        offline();
        exit.findViewById(R.id.iv_refresh).performClick();
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());

        // Yes opens the thank-you screen and finishes; no only finishes, so next() finds nothing
        // after it.
        exit.findViewById(R.id.exit_yes).performClick();
        assertEquals(S_ThankyouActivity.class.getName(), nextClass());
        assertTrue(exit.isFinishing());
        S_ExitActivity other = Robolectric.setupActivity(S_ExitActivity.class);
        other.findViewById(R.id.exit_no).performClick();
        assertTrue(other.isFinishing());
        assertNull(next());
    }

    @Test
    public void privacyDialogOpensLinkAndCloses() {
        S_SecondSplashActivity second = Robolectric.setupActivity(S_SecondSplashActivity.class);
        second.findViewById(R.id.btn_privacy).performClick();
        // Without privacyLink no dialog opens, so the latest dialog is still null.
        assertNull(ShadowDialog.getLatestDialog());
        AppState.privacyLink = "http://privacy.test/";
        second.findViewById(R.id.btn_privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Open starts the link and closes the dialog; close on a fresh dialog only closes it.
        dialog.findViewById(R.id.privacy_open).performClick();
        assertEquals(AppState.privacyLink, next().getDataString());
        assertFalse(dialog.isShowing());
        second.findViewById(R.id.btn_privacy).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacy_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next());
    }

    @Test
    public void secondSplashFacebookAdFillsContainer() {
        S_SecondSplashActivity second = resumed(S_SecondSplashActivity.class);
        // After resume the second splash holds one native ad view with a title, and its ad frame
        // is visible.
        ViewGroup container = second.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).findViewById(R.id.native_ad_title) != null);
        assertEquals(View.VISIBLE, second.findViewById(R.id.fl_ad).getVisibility());
    }

    @Test
    public void firstSplashAndThankyouShowAdMobAds() {
        S_FirstSplashActivity first = resumed(S_FirstSplashActivity.class);
        // The first splash puts a UnifiedNativeAdView into its container.
        assertTrue(((ViewGroup) first.findViewById(R.id.ll_native_ad)).getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals(View.VISIBLE, first.findViewById(R.id.cv_native_ad).getVisibility());

        S_ThankyouActivity thanks = Robolectric.setupActivity(S_ThankyouActivity.class);
        // Runs posted work once so the ad view is in place when read.
        idle();
        UnifiedNativeAdView ad = (UnifiedNativeAdView) ((ViewGroup) thanks.findViewById(R.id.ll_native_ad)).getChildAt(0);
        // The call-to-action view is hidden with INVISIBLE, so it keeps its space.
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.VISIBLE, thanks.findViewById(R.id.cv_native_ad).getVisibility());
        // After CLOSE_DELAY the screen starts ClearService and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(S_ThankyouActivity.CLOSE_DELAY));
        assertEquals(ClearService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(thanks.isFinishing());
    }
}
