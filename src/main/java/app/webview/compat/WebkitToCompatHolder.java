/*
 * Builds one shared converter holder on first use of this class, from the factory
 * WebViewFactoryLoader chose.
 */
package app.webview.compat;

public class WebkitToCompatHolder {
    public static final WebkitToCompatConverterHolder converter =
            new WebkitToCompatConverterHolder(WebViewFactoryLoader.factory
                    .getWebkitToCompatConverter());
}
