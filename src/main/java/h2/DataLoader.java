package h2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import c2.AppState;

import g2.AppItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the app list JSON of the splash and exit screens:
 * {"status":true,"ac_link":...,"privacy_link":...,"data":[{"app_name":...,"app_link":...}]}
 */
public class DataLoader {

    /**
     * Told on the main thread when a fetch ends.
     */
    public interface Callback {
        /**
         * @param apps the loaded apps, or null when the load failed
         * @param success true when the JSON was loaded and read
         */
        void onDataLoaded(ArrayList<AppItem> apps, boolean success);
    }

    /**
     * GETs url off the main thread. A good body is stored under "exit_json" (exit) or
     * "splash_json", sets the links, fills AppState.apps (exit) or AppState.cachedApps, and the
     * callback gets (items, true); any failure gives (null, false) and changes nothing.
     * @param context the screen to call back
     * @param url address of the JSON
     * @param exit true for the exit screen's list
     */
    public <T extends Context & Callback> void fetch(final T context, final String url, final boolean exit) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                JSONObject mainObject = null;
                ArrayList<AppItem> items = null;
                try {
                    body = get(url);
                    mainObject = new JSONObject(body);
                    // A false status counts as a failure, as the offline code ignores such JSON.
                    if (mainObject.getBoolean("status")) {
                        items = parseApps(mainObject.getJSONArray("data"));
                    }
                } catch (Exception e) {
                    Log.e("DataLoader", "fetch failed: " + e);
                }
                final String json = body;
                final JSONObject main = mainObject;
                final ArrayList<AppItem> result = items;
                // AppState is read on the main thread, so it is only changed there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            context.onDataLoaded(null, false);
                            return;
                        }
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString(exit ? "exit_json" : "splash_json", json).apply();
                        if (!TextUtils.isEmpty(main.optString("ac_link"))) {
                            AppState.acLink = main.optString("ac_link");
                        }
                        if (!TextUtils.isEmpty(main.optString("privacy_link"))) {
                            AppState.privacyLink = main.optString("privacy_link");
                        }
                        if (exit) {
                            AppState.apps = result;
                        } else {
                            AppState.cachedApps = result;
                        }
                        context.onDataLoaded(result, true);
                    }
                });
            }
        }).start();
    }

    /**
     * @param url address to read
     * @return the body of a 200 answer
     * @throws IOException on a bad URL, a network failure or any other status
     */
    public String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * @param arr the "data" array
     * @return one AppItem per entry, from its app_name and app_link
     * @throws JSONException when an entry is not an object or lacks either key
     */
    public ArrayList<AppItem> parseApps(JSONArray arr) throws JSONException {
        ArrayList<AppItem> items = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject app = arr.getJSONObject(i);
            items.add(new AppItem(app.getString("app_name"), app.getString("app_link")));
        }
        return items;
    }
}
