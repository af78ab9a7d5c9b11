package app.webview.compat;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import history.HistoryManager;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** Picks the provider factory: the legacy one before Lollipop or when the provider's class is not
 * found, otherwise one backed by the provider's boundary interface. */
public class WebViewFactoryLoader {
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory chosen = null;
        // Before Lollipop the legacy factory is used and the provider is never queried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            chosen = new LegacyWebViewProviderFactory();
        } else {
            InvocationHandler factoryHandler;
            try {
                factoryHandler = HistoryManager.getFactoryHandler();
            } catch (IllegalAccessException e) {
                // Any of these failures aborts class initialization, so every later use of this
                // class fails as well.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // A missing provider class falls back to the legacy factory; factoryHandler still
                // needs a value for definite assignment.
                chosen = new LegacyWebViewProviderFactory();
                factoryHandler = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            // chosen is non-null here only when the fallback above ran.
            if (chosen == null) {
                chosen = new ReflectiveWebViewProviderFactory(
                        BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderFactoryBoundaryInterface.class, factoryHandler));
            }
        }
        factory = chosen;
    }
}
