/*
 * Resizes an Activity's content view to the visible display frame of its window. attach builds a
 * helper that hooks a global-layout listener on the first child of android.R.id.content. On each
 * layout pass the listener compares the visible height with the last one seen. When it changes,
 * the listener sets the child's layout height and requests layout.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {
    public View contentView;
    public int visibleHeight;
    public FrameLayout.LayoutParams contentParams;

    public static void attach(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    public KeyboardResizeHelper(Activity activity) {
        FrameLayout frameContainer = activity.findViewById(android.R.id.content);
        contentView = frameContainer.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    // Shrinks the content to the visible area while more than a quarter of the screen is covered.
    private void resizeContent() {
        int height = getVisibleHeight();
        if (height != visibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDiff = rootHeight - height;
            // Example: a root of 1920 with 1000 visible gives a diff of 920, above 480, so the
            // height is 1000; with 1800 visible the diff is 120, so the full 1920 is used.
            if (heightDiff > rootHeight / 4) {
                contentParams.height = rootHeight - heightDiff;
            } else {
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            // Remembering the height makes later passes with an unchanged frame do nothing, so
            // requestLayout does not repeat on every pass.
            visibleHeight = height;
        }
    }
}
