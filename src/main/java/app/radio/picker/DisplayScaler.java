/*
 * Fits sizes from a 375-unit-wide design to the real screen by multiplying them by the screen
 * width in pixels divided by DESIGN_WIDTH. setViewHeight applies this to a view's layout height,
 * and scaleTextSizes applies it recursively to the text size of every TextView in a view tree.
 * Both go through scalePixels.
 */
package app.radio.picker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class DisplayScaler {

    // Width of the layout design the sizes are given for.
    public static final float DESIGN_WIDTH = 375f;

    public static void setViewHeight(Context context, View view, float designHeightDp) {
        // A null view, or one with no layout params, is left unchanged without an error.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // On a 1080-pixel-wide screen the scale is 1080 / 375 = 2.88, so a design height of 50
        // becomes 144 pixels.
        layoutParams.height = scalePixels(context, designHeightDp);
        view.setLayoutParams(layoutParams);
    }


    public static void scaleTextSizes(Context context, View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float scaledDensity = metrics.scaledDensity > 0f ? metrics.scaledDensity : metrics.density;
            // Turns the current pixel size back into sp, then scales that. For example, 42 px at a
            // scaledDensity of 3 gives 14, and 14 × 2.88 rounds to 40 px. Each call starts from
            // the current size, so running it twice on the same tree scales the text twice.
            float scaledTextSizeSp = textView.getTextSize() / scaledDensity;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalePixels(context, scaledTextSizeSp));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTextSizes(context, group.getChildAt(i));
            }
        }
    }


    public static int scalePixels(Context context, float designPixels) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // If widthPixels is 0 or negative, display density is used as the factor instead of the
        // width ratio.
        float scale = screenWidth > 0 ? screenWidth / DESIGN_WIDTH : context.getResources().getDisplayMetrics().density;
        return Math.round(designPixels * scale);
    }
}
