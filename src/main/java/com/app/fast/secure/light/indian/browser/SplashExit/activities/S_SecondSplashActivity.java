package com.app.fast.secure.light.indian.browser.SplashExit.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.Receiver.S_NetworkChangeReceiver;

import ads.InterstitialAd;

import app.splash.ads.SecondSplashDismissListener;
import app.splash.ads.SecondSplashInterstitialListener;
import app.splash.ads.SecondSplashOpenLinkListener;

import base.BaseActivity;

import c2.AppState;

import f2.AppListAdapter;

import g2.AppItem;

import h2.DataLoader;

import java.util.ArrayList;

import model.LinkItem;

/**
 * Second splash screen: a Facebook native ad, the app list, the privacy policy and a start
 * button that opens the browser. The network receiver loads the ad and the list.
 */
public class S_SecondSplashActivity extends BaseActivity implements DataLoader.Callback, View.OnClickListener {
    public S_NetworkChangeReceiver networkReceiver;
    public DataLoader dataLoader;
    public InterstitialAd interstitialAd;
    public RecyclerView appList;
    public AppListAdapter appListAdapter;
    public LinearLayout noInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);
        this.dataLoader = new DataLoader();
        this.noInternet = findViewById(R.id.no_internet);
        this.appList = findViewById(R.id.rvApplist);
        this.appList.setHasFixedSize(true);
        // Four columns, vertical, as on the exit screen.
        this.appList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);

        interstitialAd = new InterstitialAd(this, getString(R.string.s_admob_interstitial));
        interstitialAd.setAdListener(new SecondSplashInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * show the apps in a grid of quarter-screen-wide items; an empty list shows noInternet instead
     * @param listApps App List
     */
    public void showAppList(ArrayList<AppItem> listApps) {
        if (listApps.size() <= 0) {
            this.appList.setVisibility(View.GONE);
            this.noInternet.setVisibility(View.VISIBLE);
            return;
        }
        this.appList.setVisibility(View.VISIBLE);
        this.noInternet.setVisibility(View.GONE);
        this.appListAdapter = new AppListAdapter(this, R.layout.s_applist_item, listApps, getResources().getDisplayMetrics().widthPixels / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.appList.setAdapter(this.appListAdapter);
    }

    /**
     * This screen shows the splash list; the receiver also fetches the exit list, whose result
     * only lands in AppState.apps
     * @param apps loaded apps or null if the load failed
     * @param success is loaded successfully
     */
    @Override
    public void onDataLoaded(ArrayList<AppItem> apps, boolean success) {
        if (success) {
            showAppList(AppState.cachedApps);
        }
    }

    /**
     * Privacy: open the policy dialog (only once a loaded JSON gave its link); start: show the
     * interstitial if loaded, then open the browser
     * @param v onClick view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_privacy:
                if (TextUtils.isEmpty(AppState.privacyLink)) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
                dialog.setContentView(R.layout.s_dialog_privacy);
                LinkItem link = new LinkItem();
                link.url = AppState.privacyLink;
                ArrayList<LinkItem> links = new ArrayList<>();
                links.add(link);
                dialog.findViewById(R.id.privacy_open).setOnClickListener(new SecondSplashOpenLinkListener(this, links, dialog));
                dialog.findViewById(R.id.privacy_close).setOnClickListener(new SecondSplashDismissListener(this, dialog));
                dialog.show();
                return;
            case R.id.btn_start:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                startActivity(new Intent(this, BrowserActivity.class));
                finish();
                return;
            default:
        }
    }

    /**
     * unregistered receiver on pause
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Register network change receiver on resume; it loads the ad and the app list
     */
    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
