package app.webview.compat;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import history.HistoryManager;
import reflection.BoundaryProxies;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/** Picks the provider factory: the legacy one before Lollipop or when the provider's class is not
 * found, otherwise one backed by the provider's boundary interface. */
public class WebViewFactoryLoader {
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory tmp = null;
        // Before Lollipop the legacy factory is used and the provider is never queried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            tmp = new LegacyWebViewProviderFactory();
        } else {
            InvocationHandler bestEntry;
            try {
                bestEntry = HistoryManager.getFactoryHandler();
            } catch (IllegalAccessException e) {
                // Any of these failures aborts class initialization, so every later use of this
                // class fails as well.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // A missing provider class falls back to the legacy factory; bestEntry still needs
                // a value for definite assignment.
                tmp = new LegacyWebViewProviderFactory();
                bestEntry = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            // tmp is non-null here only when the fallback above ran.
            if (tmp == null) {
                tmp = new ReflectiveWebViewProviderFactory(
                        BoundaryProxies.create(WebViewProviderFactoryBoundaryInterface.class, bestEntry));
            }
        }
        factory = tmp;
    }
}
