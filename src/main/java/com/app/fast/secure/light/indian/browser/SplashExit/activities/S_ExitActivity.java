/*
 * Runs the exit screen: a four-column grid of apps plus an exit dialog with yes, no, refresh and
 * more buttons. Loading is driven by S_NetworkChangeReceiver, which is registered in onResume,
 * unregistered in onPause, and calls loadExitData on connectivity broadcasts; onCreate only sets
 * up the views. When online, the list comes from AppState and from a DataLoader fetch whose result
 * arrives in onDataLoaded. When offline, it is rebuilt from JSON stored under exit_json.
 * AppState.apps and the links are shared with the splash screens and the receiver.
 */
package com.app.fast.secure.light.indian.browser.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.Receiver.S_NetworkChangeReceiver;

import c2.AppState;

import d2.StringCipher;

import base.BaseActivity;

import f2.AppListAdapter;

import g2.AppItem;

import h2.DataLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to show exit dialog of the app
 */
public class S_ExitActivity extends BaseActivity implements DataLoader.Callback, View.OnClickListener {
    /**
     * Replaced on every resume, so onPause unregisters the instance registered last.
     */
    public S_NetworkChangeReceiver networkReceiver;
    public RecyclerView appList;
    public FrameLayout exitDialog;
    public DataLoader dataLoader;
    public AppListAdapter appListAdapter;
    public LinearLayout exitDialogClick;
    public LinearLayout noInternet;

    /**
     * if network is available show the known apps and load Exit data,
     * otherwise show the app data stored from the last load
     */
    public void loadExitData()  {
        // When online, known apps are shown at once and then refreshed by a fetch that passes this
        // activity, which implements DataLoader.Callback.
        if (AppState.isOnline(this)) {
            if (AppState.apps.size() > 0) {
                showAppList(AppState.apps);
                noInternet.setVisibility(View.GONE);
            } else {
                noInternet.setVisibility(View.VISIBLE);
            }
            dataLoader.fetch(this, StringCipher.decrypt("3984A7D2C172A8C06DCB894DEE006E85E8B46A8D64B613B09F25C68C162CACA312B9CF546CE7495BCFFDCC2F0EE44C1B"), true);
        } else {
            String storedJSON = AppState.getStoredJson(this, "exit_json");
            if (!TextUtils.isEmpty(storedJSON)) {
                try {
                    JSONObject mainObject = new JSONObject(storedJSON);
                    // A stored document whose status is false leaves the screen unchanged; a
                    // missing status or data key throws and is only logged.
                    if (mainObject.getBoolean("status")) {
                        if (mainObject.optString("ac_link") != null && !TextUtils.isEmpty(mainObject.optString("ac_link"))) {
                            AppState.acLink = mainObject.optString("ac_link");
                        }
                        if (mainObject.optString("privacy_link") != null && !TextUtils.isEmpty(mainObject.optString("privacy_link"))) {
                            AppState.privacyLink = mainObject.optString("privacy_link");
                        }
                        JSONArray arr = mainObject.getJSONArray("data");
                        ArrayList<AppItem> items;
                        // With no apps, the empty list still replaces AppState.apps, and
                        // showAppList then brings up the exit dialog.
                        if (arr.length() != 0) {
                            items = this.dataLoader.parseApps(arr);
                            AppState.apps = items;
                            showAppList(items);
                            noInternet.setVisibility(View.GONE);
                            return;
                        } else {
                            items = new ArrayList<>();
                            AppState.apps = items;
                            showAppList(items);
                            noInternet.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Nothing is stored, so the exit dialog is shown straight away with its slide
                // animation, together with the exit_space view.
                this.exitDialog.setVisibility(View.VISIBLE);
                this.exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
                this.findViewById(R.id.exit_space).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Define actions for the onClickListener
     * @param v onClick view
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Yes opens the thank-you screen and falls through to finish, so both yes and no close
            // this activity.
            case R.id.exit_yes:
                startActivity(new Intent(S_ExitActivity.this, S_ThankyouActivity.class));
                // falls through to finish this screen
            case R.id.exit_no:
                finish();
                break;
            case R.id.iv_refresh:
                // Refresh reloads only when online; offline it leaves the screen as it is and
                // shows a toast.
                if (AppState.isOnline(this)) {
                    loadExitData();
                    return;
                }
                Toast.makeText(this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
                return;
            case R.id.exit_more:
                if (AppState.isOnline(this)) {
                    try {
                        // acLink is set elsewhere, for example from stored JSON; while it is null
                        // or empty a toast is shown instead of opening a link.
                        if (AppState.acLink == null || AppState.acLink.equals("")) {
                            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.acLink));
                            startActivity(intent);
                        }
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }

    /**
     * inialize params ,set screen mode as full screen
     * @param savedInstanceState if the activity containing and having state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView. FLAG_FULLSCREEN is passed
        // as both flags and mask.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);
        this.dataLoader = new DataLoader();
        this.noInternet = findViewById(R.id.no_internet);
        this.appList = findViewById(R.id.rvApplist);
        this.appList.setHasFixedSize(true);
        // Four columns, vertical, not reversed. This matches the item width of screen width / 4
        // set in showAppList.
        this.appList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        this.exitDialog = findViewById(R.id.exit_dialog);
        this.exitDialogClick = findViewById(R.id.exit_dialog_click);
        exitDialog.setSelected(true);
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.exit_more).setOnClickListener(this);
    }

    /**
     * show list of the application in exit screen according to the screen size, used for handling GUI
     * @param listApps App List
     */
    public final void showAppList(ArrayList<AppItem> listApps) {
        // An empty list hides the grid, shows noInternet and brings up the exit dialog with its
        // animation.
        if (listApps.size() <= 0) {
            this.appList.setVisibility(View.GONE);
            this.noInternet.setVisibility(View.VISIBLE);
            this.exitDialog.setVisibility(View.VISIBLE);
            this.exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            this.findViewById(R.id.exit_space).setVisibility(View.VISIBLE);
            return;
        }
        this.appList.setVisibility(View.VISIBLE);
        this.noInternet.setVisibility(View.GONE);
        if (listApps.size() <= 0) {
            this.exitDialog.setVisibility(View.VISIBLE);
            this.exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            this.findViewById(R.id.exit_space).setVisibility(View.VISIBLE);
        }
        // Each item is a quarter of the screen width, so on a display 1080 pixels wide every cell
        // is 270 pixels wide, with wrapping height. A new adapter is built on every call rather
        // than updating the old one.
        this.appListAdapter = new AppListAdapter(this, R.layout.s_applist_item, listApps, getResources().getDisplayMetrics().widthPixels / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.appList.setAdapter(this.appListAdapter);
    }

    /**
     * When loading finished, store the loaded apps as App State and show them
     * @param apps loaded apps or null if it is not exist
     * @param success is loaded successfully
     */
    @Override
    public void onDataLoaded(ArrayList<AppItem> apps, boolean success) {
        // Failed loads are ignored, keeping whatever list is shown; a successful load with null
        // apps stores an empty list, which showAppList turns into the exit dialog.
        if (success){
            if (apps != null) {
                AppState.apps = apps;
                this.noInternet.setVisibility(View.GONE);
            } else {
                AppState.apps = new ArrayList<>();
                this.noInternet.setVisibility(View.VISIBLE);
            }
            showAppList(AppState.apps);
        }
    }

    /**
     * show the exit dialog if it is hidden when back button pressed
     */
    @Override
    public void onBackPressed() {
        // Back only reveals a hidden exit dialog. When the dialog is already visible the press
        // does nothing, because super.onBackPressed is never called, so leaving needs the yes or
        // no button.
        if (this.exitDialog.getVisibility() == View.GONE) {
            this.exitDialog.setVisibility(View.VISIBLE);
            this.exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            findViewById(R.id.exit_space).setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * unregistered receiver on pause
     */
    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Register network change receiver on resume
     */
    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new S_NetworkChangeReceiver(this);
        // Each CONNECTIVITY_ACTION broadcast triggers loadExitData through the receiver.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
