/*
 * Converts dp and sp lengths to whole pixels using the context's display metrics. Every dp alias
 * delegates to dpToPx, so changing its rounding changes them all.
 */
package app.util;

import android.content.Context;

/**
 * dp/sp to pixel conversion. The screens call it under several names (dpToPx, dp2px, dip2px, dp
 * ...); all round to the nearest whole pixel.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28. For negative input the cast truncates toward zero, so -10 dp
        // gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxExact(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxPrecise(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxF(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxFloat(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxInt(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, double sp) {
        // scaledDensity also carries the user's font-size setting, so sp results grow with it
        // while dp results do not.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
