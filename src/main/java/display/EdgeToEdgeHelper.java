package display;

import android.app.Activity;
import android.view.View;

import viewhelpers.ActivityViewHelper;

/** Lets a page draw behind the system bars while its root view keeps clear of them. */
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void applyInsets(Activity activity, View root) {
        ActivityViewHelper.attach(activity, root);
    }
}
