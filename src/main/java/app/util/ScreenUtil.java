/*
 * Reports the display size in pixels from the context's resource display metrics, so the values
 * are whatever those metrics hold.
 */
package app.util;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
