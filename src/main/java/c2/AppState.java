package c2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import g2.AppItem;

import java.util.ArrayList;

/**
 * State shared by the splash and exit screens for the life of the process.
 */
public class AppState {

    /**
     * Apps of the exit screen, loaded by DataLoader with exit = true.
     */
    public static ArrayList<AppItem> apps = new ArrayList<>();

    /**
     * Apps of the second splash screen, loaded by DataLoader with exit = false.
     */
    public static ArrayList<AppItem> cachedApps = new ArrayList<>();

    /**
     * Link of the "more apps" button; null until a loaded JSON sets it.
     */
    public static String acLink;

    /**
     * Link of the privacy policy; null until a loaded JSON sets it.
     */
    public static String privacyLink;

    /**
     * @param context any context
     * @return true when the active network is connected
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @param context any context
     * @param key "exit_json" or "splash_json"
     * @return the JSON last stored under key in the default shared preferences, or "" if none
     */
    public static String getStoredJson(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
