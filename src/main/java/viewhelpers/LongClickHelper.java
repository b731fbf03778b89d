package viewhelpers;

import android.view.View;

/** Long-press handling for list rows. */
public final class LongClickHelper {
    private LongClickHelper() {
    }

    /** Sets the long-press listener; a null listener turns long-press off for the view. */
    public static void setOnLongClick(View view, View.OnLongClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(listener);
        view.setLongClickable(listener != null);
    }
}
