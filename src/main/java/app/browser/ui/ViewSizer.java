/*
 * Sets a view's layout width and height in pixels from design values, using the static
 * screenHeight and screenWidth fields. Callers must fill those fields first; while they are 0,
 * every size comes out 0.
 */
package app.browser.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("WrongConstant")
public class ViewSizer {
    public static int screenHeight;
    public static int screenWidth;

    // Scales design sizes from a 1080-wide reference layout to the current screen.
    public static void resizeView(View view, int width, int height, boolean isHeightVariable) {
        // Example: screenWidth 720 and width 540 give 720*540/1080 = 360.
        view.getLayoutParams().width = (screenWidth * width) / 1080;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Variable heights scale by screen height. 1600 lies strictly between 1280 and 1920, so
        // height 100 gives 1600*100/1280 = 125. 1280 and 1920 fall outside and divide by 1920,
        // e.g. 1280*100/1920 = 66 after integer division.
        if (isHeightVariable) {
            layoutParams.height = (screenHeight > 1280 && screenHeight < 1920) ?
                    (screenHeight * height) / 1280 :
                    (screenHeight * height) / 1920;
        } else {
            // Otherwise the height scales with screen width, the same way the width does, keeping
            // the design aspect ratio.
            layoutParams.height = (screenWidth * height) / 1080;
        }
    }
}
