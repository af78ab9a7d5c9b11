// Stand-in for the Facebook Audience Network class of the same name (the SDK is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The AdChoices icon. The stand-in draws nothing.
 */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context) {
        super(context);
    }

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }

    public void setIconColor(int color) {
    }
}
