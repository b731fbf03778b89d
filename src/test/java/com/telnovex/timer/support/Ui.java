package com.telnovex.timer.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support: lets the main looper run while background work (Retrofit/OkHttp calls) finishes; checks that a view can
 * be brought whole onto the screen; reads a text's contrast over what is drawn behind it.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * Runs the main looper, moving its clock on as real time passes (so delayed posts run too), until cond holds;
     * fails after timeoutMs.
     */
    public static void await(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Scrolls v on screen as a finger would and checks it shows whole there (360x640 dp); returns its place. */
    public static int[] reach(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View screen = v.getRootView();
        assertTrue(v + " at " + at[0] + "," + at[1], v.isShown() && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= screen.getWidth() && at[1] + v.getHeight() <= screen.getHeight());
        return at;
    }

    /** The colour drawn behind a view: the first background up its parents, drawn at its view's size, at the centre. */
    public static int behind(View view) {
        View v = view;
        while (v.getBackground() == null) {
            v = (View) v.getParent();
        }
        Drawable back = v.getBackground();
        back.setBounds(0, 0, v.getWidth(), v.getHeight());
        Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        back.draw(new Canvas(drawn));
        return drawn.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** Contrast ratio of a text's colour over the colour behind it. */
    public static double contrast(TextView text) {
        int back = behind(text);
        return ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), back), back);
    }
}
