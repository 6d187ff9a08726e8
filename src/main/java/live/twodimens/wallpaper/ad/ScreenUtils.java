/*
 * Converts the display's pixel sizes to dp for ad requests by dividing by the display density.
 */
package live.twodimens.wallpaper.ad;

import android.content.Context;

/**
 * Screen sizes for ad requests: pixels, and the dp sizes the express ads accept.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Example: a screen 1080 px wide at density 3.0 gives 360 dp.
     */
    public static float getExpressWidthDp(Context context) {
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The pixel height comes from the caller rather than the screen, so this works for any view
     * height.
     */
    public static float getExpressHeightDp(Context context, int heightPx) {
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
