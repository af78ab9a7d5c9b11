package app.webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The factory used when no provider is found: it supports no feature.
 */
public class LegacyWebViewProviderFactory implements WebViewProviderFactory {

    @Override
    public String[] getSupportedFeatures() {
        return new String[0];
    }

    /** Never reached: callers check a feature first, and none is supported. */
    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException("No WebView provider: no converter");
    }
}
