/*
 * Lets the user switch three browser preferences, move bookmarks in and out of an HTML file in the
 * public Downloads folder, and clear bookmarks or history after confirming. onCreate does all of
 * this setup: it schedules an interstitial ad loader to run one second later, loads a native
 * banner ad, sets the on/off icons from the stored preferences, attaches a click handler to each
 * row, and finally sizes the rows and icons through ViewSizer. Each toggle writes its new value at
 * once with commit, so anything reading the same default preferences sees it. onDestroy cancels
 * the pending ad task.
 */
package com.app.fast.secure.light.indian.browser;

import bookmark.BookmarkDbHelper;
import bookmark.BookmarkDao;
import bookmark.BookmarkItem;
import sorting.BookmarkComparator;
import base.BaseActivity;
import base.MessageDialog;
import history.HistoryManager;
import utils.FileNameUtils;
import app.browser.ui.InterstitialAdLoader;
import app.browser.ui.NativeBannerAdListener;
import app.browser.ui.ViewSizer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class SettingsActivity extends BaseActivity {
    /**
     * handler and delayedTask are kept as fields so onDestroy can cancel the same pending post.
     */
    public Handler handler;
    public Runnable delayedTask;
    public InterstitialAd interstitialAd;
    public ImageView backButton, cookiesCheck, javaScriptCheck, savePassCheck;
    public RelativeLayout cookiesRow;
    public RelativeLayout javaScriptRow;
    public RelativeLayout savePassRow;
    public RelativeLayout importBookmarkRow;
    public RelativeLayout exportBookmarkRow;
    public RelativeLayout clearBookmarkRow;
    public RelativeLayout clearHistoryRow;
    public SharedPreferences prefs;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_settings);

        handler = new Handler();
        delayedTask = new InterstitialAdLoader(this, this);
        // The ad loader runs one second after creation unless onDestroy removes it first.
        handler.postDelayed(delayedTask, 1000);

        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LinearLayout[] adViews = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeBannerAdListener(this, nativeBannerAd, this, adViews, nativeBannerAdContainer));
        nativeBannerAd.loadAd();
        // The screen size goes into ViewSizer's static fields here, before the resizeView calls at
        // the end of onCreate.
        ViewSizer.screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewSizer.screenHeight = getResources().getDisplayMetrics().heightPixels;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        backButton = findViewById(R.id.back);
        cookiesRow = findViewById(R.id.llCookies);
        javaScriptRow = findViewById(R.id.llJavaScipt);
        savePassRow = findViewById(R.id.llsavePass);
        exportBookmarkRow = findViewById(R.id.llExportBookmark);
        importBookmarkRow = findViewById(R.id.llImportBook);
        clearBookmarkRow = findViewById(R.id.llClearBookmark);
        clearHistoryRow = findViewById(R.id.llClearHistory);

        cookiesCheck = findViewById(R.id.chkCookies);
        javaScriptCheck = findViewById(R.id.chkJavaScipt);
        savePassCheck = findViewById(R.id.chksavePass);

        // JavaScript and cookies count as on when never set. savepass is a string flag: "0" or
        // absent means off, and any other value shows the on icon.
        boolean js = prefs.getBoolean(getString(R.string.sp_javascript), true);
        boolean cookies = prefs.getBoolean(getString(R.string.sp_cookies), true);
        String savepass = prefs.getString("savepass", "0");

        if (js) {
            javaScriptCheck.setImageResource(R.drawable.on);
        } else {
            javaScriptCheck.setImageResource(R.drawable.off);
        }

        if (cookies) {
            cookiesCheck.setImageResource(R.drawable.on);
        } else {
            cookiesCheck.setImageResource(R.drawable.off);
        }

        if (savepass.equals("0")) {
            savePassCheck.setImageResource(R.drawable.off);
        } else {
            savePassCheck.setImageResource(R.drawable.on);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cookiesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap reads the stored value rather than the local cookies variable, so
                // repeated taps keep flipping the setting.
                if (prefs.getBoolean(getString(R.string.sp_cookies), true)) {
                    cookiesCheck.setImageResource(R.drawable.off);
                    // commit writes synchronously, so the new value is saved before the handler
                    // returns.
                    prefs.edit().putBoolean(getString(R.string.sp_cookies), false).commit();
                } else {
                    cookiesCheck.setImageResource(R.drawable.on);
                    prefs.edit().putBoolean(getString(R.string.sp_cookies), true).commit();
                }
            }
        });

        javaScriptRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getBoolean(getString(R.string.sp_javascript), true)) {
                    // The value is written before the icon changes here, the reverse of the
                    // cookies row; both rows end in the same state.
                    prefs.edit().putBoolean(getString(R.string.sp_javascript), false).commit();
                    javaScriptCheck.setImageResource(R.drawable.off);
                } else {
                    prefs.edit().putBoolean(getString(R.string.sp_javascript), true).commit();
                    javaScriptCheck.setImageResource(R.drawable.on);
                }
            }
        });

        savePassRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "0" counts as off. A tap from "0" writes "1", and a tap from any other
                // stored value writes "0".
                if (prefs.getString("savepass", "0").equals("0")) {
                    savePassCheck.setImageResource(R.drawable.on);
                    prefs.edit().putString("savepass", "1").commit();
                } else {
                    savePassCheck.setImageResource(R.drawable.off);
                    prefs.edit().putString("savepass", "0").commit();
                }
            }
        });

        exportBookmarkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new BookmarkDao is made on each tap, and it is closed right after getAll,
                // before any file work, so a file error cannot leave it open.
                BookmarkDao manager = new BookmarkDao(SettingsActivity.this);
                manager.open(false);
                ArrayList<BookmarkItem> bookmarks = manager.getAll();
                manager.db.close();

                final String filepath = getString(R.string.bookmarks_filename);
                // The first candidate is filepath with the .html extension applied by
                // FileNameUtils. If that name is taken the loop tries filepath.1.html, then
                // filepath.2.html, and so on; with the first two already present, the export goes
                // to filepath.2.html.
                File outpath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FileNameUtils.withExtension(filepath, ".html"));
                // Pick a file name that does not exist yet
                for (int i = 1; outpath.exists(); ++i) {
                    outpath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filepath + "." + i + ".html");
                }

                BufferedWriter writer;
                try {
                    // If the file cannot be opened, a failure toast shows and nothing is written.
                    writer = new BufferedWriter(new FileWriter(outpath, false));
                } catch (Exception e) {
                    Toast.makeText(SettingsActivity.this, "Bookmarks export failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    for (BookmarkItem item : bookmarks) {
                        // One bookmark-file line per item, e.g. <DT><A HREF="u"
                        // ADD_DATE="5">t</A>. The title is substituted first, then the url, then
                        // the stored date. Title and url are HTML-escaped.
                        String entry = "<DT><A HREF=\"{url}\" ADD_DATE=\"{time}\">{title}</A>";
                        entry = entry.replace("{title}", TextUtils.htmlEncode(item.title))
                                .replace("{url}", TextUtils.htmlEncode(item.url))
                                .replace("{time}", String.valueOf(item.date));
                        writer.write(entry);
                        writer.newLine();
                    }
                    // close flushes the buffered lines. On a write error the catch closes the
                    // writer instead, and any lines already flushed stay in the new file.
                    writer.close();
                } catch (Exception exception) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                    Toast.makeText(SettingsActivity.this, "Bookmarks export failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(SettingsActivity.this, "Bookmarks exported successfully", Toast.LENGTH_SHORT).show();
            }
        });

        importBookmarkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Import reads the newest export: the last of filepath.html, filepath.1.html and
                // so on that exists. If none does, the reader throws inside the try and nothing
                // is inserted.
                final String filepath = getString(R.string.bookmarks_filename);
                // Starting from the base name, the loop moves on while the next numbered file
                // exists. With filepath.html, .1 and .2 present it stops on filepath.2.html; if .1
                // is missing it stays on the base name even when .2 exists.
                File inPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FileNameUtils.withExtension(filepath, ".html"));
                for (int i = 1; new File(inPath.getParentFile(), filepath + "." + i + ".html").exists(); ++i) {
                    inPath = new File(inPath.getParentFile(), filepath + "." + i + ".html");
                }
                ArrayList<BookmarkItem> items = new ArrayList<>();
                // The DAO is opened inside the try so that a failure there also reaches the catch,
                // which closes db only if it was set.
                BookmarkDao manager = new BookmarkDao(SettingsActivity.this);
                BufferedReader reader = null;
                try {
                    manager.open(true);
                    String str;
                    reader = new BufferedReader(new FileReader(inPath));
                    while ((str = reader.readLine()) != null) {
                        str = str.trim();
                        // && binds tighter than ||, so a line must use all-lowercase or
                        // all-uppercase tags at both ends; mixed-case lines are skipped.
                        if (str.startsWith("<dt><a ") && str.endsWith("</a>") || str.startsWith("<DT><A ") && str.endsWith("</A>")) {
                            // The title is the text between the last '>' and the closing tag, so
                            // <DT><A HREF="u">Home</A> gives Home. Title and url are then
                            // unescaped.
                            String title = str.substring(0, str.length() - "</a>".length());
                            title = Html.fromHtml(title.substring(title.lastIndexOf(">") + 1, title.length())).toString();
                            String url = "";
                            String[] extractions = str.split(" +");
                            for (String item : extractions) {
                                if (item.startsWith("href=\"") || item.startsWith("HREF=\"")) {
                                    url = Html.fromHtml(item.substring("href=\"".length(), item.length() - 1)).toString();
                                    break;
                                }
                            }
                            // Lines with a blank title or no href token are skipped. Each kept
                            // item gets the current time, so the ADD_DATE in the file is not
                            // carried over.
                            if (!title.trim().isEmpty() && !url.trim().isEmpty()) {
                                BookmarkItem item = new BookmarkItem();
                                item.title = title;
                                item.url = url;
                                item.date = System.currentTimeMillis();
                                if (!manager.exists(item)) {
                                    items.add(item);
                                }
                            }
                        }
                    }
                    reader.close();

                    // Inserts start only after the whole file has been read and closed, so a read
                    // error stores none of its bookmarks. The items are sorted with
                    // BookmarkComparator first, so they are inserted in that order.
                    Collections.sort(items, new BookmarkComparator());
                    for (BookmarkItem item : items) {
                        manager.insert(item);
                    }
                    manager.db.close();
                } catch (Exception e) {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (manager.db != null) {
                        manager.db.close();
                    }
                    Toast.makeText(SettingsActivity.this, "Bookmarks import failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(SettingsActivity.this, "Bookmarks imported successfully", Toast.LENGTH_SHORT).show();
            }
        });
        clearBookmarkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted until the user taps YES; NO only cancels the dialog.
                final MessageDialog.Builder builder = new MessageDialog.Builder(SettingsActivity.this);
                builder.params.mMessage = "Are you sure you want clear this?";
                builder.params.mPositiveButtonText = "YES";
                builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SQLiteOpenHelper helper = new BookmarkDbHelper(SettingsActivity.this);
                        // Deletes every row of the BOOKMARKS table through a new helper, which is
                        // closed right afterward.
                        helper.getWritableDatabase().execSQL("DELETE FROM BOOKMARKS");
                        helper.close();
                        Toast.makeText(SettingsActivity.this, "Bookmarks cleared successfully", Toast.LENGTH_SHORT).show();
                    }
                };
                builder.params.mNegativeButtonText = "NO";
                builder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.show();
            }
        });

        clearHistoryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MessageDialog.Builder builder = new MessageDialog.Builder(SettingsActivity.this);
                builder.params.mMessage = "Are you sure you want clear this?";
                builder.params.mPositiveButtonText = "YES";
                builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing history is handed to HistoryManager, and the toast follows on
                        // the same thread.
                        HistoryManager.clear(SettingsActivity.this);
                        Toast.makeText(SettingsActivity.this, "History cleared successfully", Toast.LENGTH_SHORT).show();
                    }
                };
                builder.params.mNegativeButtonText = "NO";
                builder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.show();
            }
        });

        // All seven rows get one size and the three switch icons get another, passed to ViewSizer
        // after its screen dimensions were set above.
        ViewSizer.resizeView(cookiesRow, 1075, 171, true);
        ViewSizer.resizeView(javaScriptRow, 1075, 171, true);
        ViewSizer.resizeView(savePassRow, 1075, 171, true);
        ViewSizer.resizeView(exportBookmarkRow, 1075, 171, true);
        ViewSizer.resizeView(importBookmarkRow, 1075, 171, true);
        ViewSizer.resizeView(clearBookmarkRow, 1075, 171, true);
        ViewSizer.resizeView(clearHistoryRow, 1075, 171, true);

        ViewSizer.resizeView(cookiesCheck, 62, 62, true);
        ViewSizer.resizeView(javaScriptCheck, 62, 62, true);
        ViewSizer.resizeView(savePassCheck, 62, 62, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the ad loader from running if the screen closes within the
        // first second.
        handler.removeCallbacks(delayedTask);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
