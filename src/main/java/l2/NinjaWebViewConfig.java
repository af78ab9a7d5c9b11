package l2;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context a NinjaWebView held by HolderService is made with.
 */
public class NinjaWebViewConfig extends ContextWrapper {

    public NinjaWebViewConfig(Context base) {
        super(base);
    }
}
