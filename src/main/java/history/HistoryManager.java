package history;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

import app.webview.compat.WebViewFactoryLoader;
import app.webview.compat.WebkitToCompatHolder;
import bookmark.BookmarkDbHelper;
import web.NinjaWebView;

/**
 * The pages held in the background, clearing of history and files, and the WebView provider's
 * features (used for force dark).
 */
public class HistoryManager {
    /** Pages held by HolderService, newest last. */
    public static final ArrayList<NinjaWebView> albums = new ArrayList<>();

    public static void addAlbum(Context context, NinjaWebView view) {
        albums.add(view);
    }

    /** Empties the HISTORY table and the back/forward history of every held page. */
    public static void clear(Context context) {
        BookmarkDbHelper helper = new BookmarkDbHelper(context);
        helper.getWritableDatabase().delete(BookmarkDbHelper.TABLE_HISTORY, null, null);
        helper.close();
        for (NinjaWebView view : albums) {
            view.clearHistory();
        }
    }

    /** Deletes the folder's files and subfolders, then the folder itself. */
    public static void deleteFolder(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        dir.delete();
    }

    /**
     * The WebView provider's factory, loaded through WebView's class loader. A provider without the
     * support library glue throws ClassNotFoundException.
     */
    public static InvocationHandler getFactoryHandler() throws IllegalAccessException,
            InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
        Class<?> glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                WebView.getWebViewClassLoader());
        return (InvocationHandler) glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }

    /** Whether the provider lists the feature, e.g. "FORCE_DARK". */
    public static boolean isFeatureSupported(String feature) {
        return Arrays.asList(WebViewFactoryLoader.factory.getSupportedFeatures()).contains(feature);
    }

    /** Sets force dark (0 off, 1 auto, 2 on) through the provider's own settings object. */
    public static void setForceDark(WebSettings settings, int mode) {
        InvocationHandler handler = WebkitToCompatHolder.converter.boundary.convertSettings(settings);
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class, handler).setForceDark(mode);
    }
}
