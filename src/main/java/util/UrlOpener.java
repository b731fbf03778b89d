package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.util.ToastHelper;

/**
 * Opens a link in the app that handles it (browser, shop app).
 */
public final class UrlOpener {

    private UrlOpener() {
    }

    /** False, with the link shown as a toast, when no installed app handles it. */
    public static boolean openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            ToastHelper.showTimed(activity, url);
            return false;
        }
    }
}
