/*
 * Reacts to connectivity broadcasts by refreshing whichever splash or exit screen created the
 * receiver. The check uses the context passed to the constructor, not the one given to onReceive,
 * so a receiver built with the empty constructor does nothing. For the second splash screen, when
 * online it fetches data and loads a native ad. When offline it rebuilds the app list from the
 * JSON stored under splash_json, updating the shared AppState links and app list.
 */
package com.app.fast.secure.light.indian.browser.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.fast.secure.light.indian.browser.R;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_ExitActivity;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_FirstSplashActivity;
import com.app.fast.secure.light.indian.browser.SplashExit.activities.S_SecondSplashActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import c2.AppState;

import d2.StringCipher;

import app.splash.ads.SecondSplashFacebookAdListener;

import g2.AppItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s0.BaseReceiver;

/**
 * Receiver for checking the internet availability
 */
public class S_NetworkChangeReceiver extends BaseReceiver {

    /**
     * The screen whose data is reloaded; it stays null when the empty constructor was used.
     */
    public Context context;

    /**
     * Constructor
     * @param context The context where the receiver is used
     */
    public S_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    /**
    empty Constructor
     */
    public S_NetworkChangeReceiver(){

    }

    /**
     * check type of context instance when network state changed and reload the data of that screen.
     * @param context The context where the receiver is used
     * @param intent network change intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch goes by the type of the stored context; the first splash and exit screens
        // reload themselves, while the second splash screen's reload is done here.
        if(this.context instanceof S_FirstSplashActivity){
            ((S_FirstSplashActivity) this.context).loadData();
        }
        else if(this.context instanceof S_SecondSplashActivity){
            final S_SecondSplashActivity activity=((S_SecondSplashActivity) this.context);
            if (AppState.isOnline(activity)) {
                activity.dataLoader.fetch(activity, StringCipher.decrypt("3984A7D2C172A8C06DCB894DEE006E85DC0BD1FC1A9DEB6B659A50D5468FCE4AD31DEB395D2154E2010794D4131D6A4C"), false);
                LinearLayout fl_ad=activity.findViewById(R.id.fl_ad);
                NativeAdLayout nativeAdLayout = activity.findViewById(R.id.native_ad_container);
                // A native ad is requested on each online broadcast;
                // SecondSplashFacebookAdListener receives the ad, the activity and both ad
                // containers.
                NativeAd ad=new NativeAd(activity, activity.getString(R.string.fb_native));
                NativeAdListener adListener=new SecondSplashFacebookAdListener(activity,fl_ad,ad,activity,nativeAdLayout);
                ad.setAdListener(adListener);
                ad.loadAd();
                // A second fetch, with its last argument true, runs only when AppState.apps is
                // still empty.
                if (AppState.apps.size() <= 0) {
                    activity.dataLoader.fetch(activity, StringCipher.decrypt("3984A7D2C172A8C06DCB894DEE006E85E8B46A8D64B613B09F25C68C162CACA312B9CF546CE7495BCFFDCC2F0EE44C1B"), true);
                }
                // Apps already cached in AppState are shown at once; otherwise the same fetch made
                // above is issued again.
                if (AppState.cachedApps.size() > 0) {
                    activity.showAppList(AppState.cachedApps);
                } else {
                    activity.dataLoader.fetch(activity, StringCipher.decrypt("3984A7D2C172A8C06DCB894DEE006E85DC0BD1FC1A9DEB6B659A50D5468FCE4AD31DEB395D2154E2010794D4131D6A4C"), false);
                }
            } else {
                String storedJSON = AppState.getStoredJson(activity, "splash_json");
                if (!TextUtils.isEmpty(storedJSON)) {
                    try {
                        JSONObject mainObject = new JSONObject(storedJSON);
                        // optString yields an empty string for a missing key, so the isEmpty test
                        // keeps the previous link when the stored JSON lacks one.
                        if (mainObject.optString("ac_link") != null && !TextUtils.isEmpty(mainObject.optString("ac_link"))) {
                            AppState.acLink = mainObject.optString("ac_link");
                        }
                        if (mainObject.optString("privacy_link") != null && !TextUtils.isEmpty(mainObject.optString("privacy_link"))) {
                            AppState.privacyLink = mainObject.optString("privacy_link");
                        }
                        // A missing "data" key throws, lands in the catch, and falls through to
                        // showing noInternet. An empty array still replaces AppState.apps with an
                        // empty list.
                        JSONArray arr = mainObject.getJSONArray("data");
                        ArrayList<AppItem> items;
                        if (arr.length() != 0) {
                            items = activity.dataLoader.parseApps(arr);
                        } else {
                            items = new ArrayList<>();
                        }
                        AppState.apps = items;
                        activity.showAppList(items);
                        // Returning here skips the noInternet indicator below, which is shown only
                        // when nothing was stored or parsing failed.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                activity.noInternet.setVisibility(View.VISIBLE);
            }
        }
        else if(this.context instanceof S_ExitActivity){
            ((S_ExitActivity)this.context).loadExitData();
        }
    }
}
