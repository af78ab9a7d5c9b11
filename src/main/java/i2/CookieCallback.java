/*
 * Receives the asynchronous Boolean result and only writes it to the debug log under the
 * CookieCallback tag.
 */
package i2;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Logs whether CookieManager.removeAllCookies removed any cookie.
 */
public class CookieCallback implements ValueCallback<Boolean> {

    @Override
    public void onReceiveValue(Boolean value) {
        Log.d("CookieCallback", "removeAllCookies: " + value);
    }
}
