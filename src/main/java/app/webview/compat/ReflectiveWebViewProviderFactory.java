package app.webview.compat;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * A factory backed by the WebView provider's boundary interface.
 */
public class ReflectiveWebViewProviderFactory implements WebViewProviderFactory {
    public WebViewProviderFactoryBoundaryInterface boundary;

    /** Constructor taking the provider's boundary interface. */
    public ReflectiveWebViewProviderFactory(WebViewProviderFactoryBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    /** Features the provider supports. */
    @Override
    public String[] getSupportedFeatures() {
        // The provider's array is returned as it comes back from the boundary.
        return boundary.getSupportedFeatures();
    }

    /** The provider's converter, wrapped as its boundary interface. */
    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // Each call asks the provider again and wraps the result; WebkitToCompatHolder calls this
        // once and keeps the result.
        return BoundaryInterfaceReflectionUtil
                .castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class,
                        boundary.getWebkitToCompatConverter());
    }
}
