/*
 * Runs the app's screens in order under Robolectric, as a user would, and prints what each one
 * shows. Each screen is built from the intent the previous one started, beginning with the
 * launcher intent. After three seconds of main-looper time, the next started activity is taken. If
 * there is none, the screen's start button is pressed if it has one. The loop ends when a screen
 * starts nothing, and that last screen must be the browser. The URL is then typed into its address
 * bar, and the URL its web view loaded is printed.
 */
package com.app.fast.secure.light.indian.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a user would: the launcher, then each screen the app opens (pressing start
 * where a screen waits for it), then types the URL given as -Durl into the browser's address bar.
 * Run: mvn -B -q test -Dtest=StartApp -Durl=https://example.com/
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky broadcast also reaches receivers registered after it was sent, so screens that
        // listen for connectivity changes during setup get one at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // setup() drives the activity through create, start and resume; asSubclass throws if
            // the named class is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Runs main-looper tasks posted with delays of up to three seconds, so a screen that
            // moves on by itself after a timed delay has done so before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(screen);
            // getNextStartedActivity removes the intent it returns, so each intent is followed
            // once.
            intent = shadowOf(screen).getNextStartedActivity();
            View start = screen.findViewById(R.id.btn_start);
            // The button is pressed only when the screen did not move on by itself.
            if (intent == null && start != null) {
                System.out.println("> press " + ((TextView) start).getText());
                start.performClick();
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        // Throws if the chain ended on any other screen, or if there was no launch intent, since
        // screen is then still null.
        BrowserActivity browser = (BrowserActivity) screen;
        String url = System.getProperty("url", "https://example.com/");
        System.out.println("> type " + url + " and press Enter");
        browser.addressBar.setText(url);
        // Runs the address bar's editor action handling as if the keyboard's Go key were pressed.
        browser.addressBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        show(browser);
        System.out.println("web view loads: " + shadowOf(browser.webView).getLastLoadedUrl());
    }

    /** Prints the screen's name and the texts of its visible views. */
    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE hides its whole subtree, and
     * TextViews with empty text, such as an empty EditText, print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
