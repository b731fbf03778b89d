/*
 * Mixes two ARGB colors channel by channel, moving from startColor toward endColor by a ratio
 * clamped to 0..1.
 */
package app.util;

import android.graphics.Color;

// 按比例在两种颜色之间做 ARGB 线性插值。
public class ColorBlender {

    public static int blend(int startColor, int endColor, float ratio) {
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 1) {
            ratio = 1;
        }
        int alpha = Color.alpha(endColor) - Color.alpha(startColor);
        int red = Color.red(endColor) - Color.red(startColor);
        int green = Color.green(endColor) - Color.green(startColor);
        int blue = Color.blue(endColor) - Color.blue(startColor);

        // Each channel is the start value plus the signed difference scaled by ratio, then
        // rounded; start 0 and end 255 at ratio 0.5 give 127.5, which rounds to 128.
        int a = Math.round(Color.alpha(startColor) + alpha * ratio);
        int r = Math.round(Color.red(startColor) + red * ratio);
        int g = Math.round(Color.green(startColor) + green * ratio);
        int b = Math.round(Color.blue(startColor) + blue * ratio);

        return Color.argb(a, r, g, b);
    }
}
