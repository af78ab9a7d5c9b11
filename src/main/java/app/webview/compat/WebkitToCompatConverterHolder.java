/*
 * Wraps one converter boundary in a final field so it can be held as a plain object; the value is
 * fixed at construction and is not checked for null.
 */
package app.webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Holds an instance of WebkitToCompatConverterBoundaryInterface.
 */
public class WebkitToCompatConverterHolder {
    public final WebkitToCompatConverterBoundaryInterface boundary;

    public WebkitToCompatConverterHolder(WebkitToCompatConverterBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
