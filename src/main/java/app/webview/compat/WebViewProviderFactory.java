package app.webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * What the app asks of the WebView provider: its features and its converter.
 */
public interface WebViewProviderFactory {
    String[] getSupportedFeatures();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
