// Stand-in for the Facebook Audience Network class of the same name (the SDK is not rebuilt).
package com.facebook.ads;

/**
 * Any ad that reaches a listener callback.
 */
public interface Ad {
}
