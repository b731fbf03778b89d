/*
 * Starts other activities from one host Activity through a single Intent held in a field. Each
 * launch method puts its extras on that Intent, retargets it with setClass and passes it to
 * startActivity or startActivityForResult. The Intent is created once in the constructor and never
 * cleared, so extras put by earlier calls stay on it and travel with later launches. A later value
 * under the same key replaces the earlier one.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Helper for launching activities; the same Intent instance is reused across calls.
 */
public class ActivityLauncher {
    public Activity activity;
    public Intent intent;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    public void launchWithType(int type, Class<? extends Activity> targetActivity) {
        // The int goes under the key "type"; the Parcelable, String, boolean and single-int
        // launchers all write under "key" instead.
        intent.putExtra("type", type);
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    public void launchWithBundle(Bundle bundle, Class<? extends Activity> targetActivity) {
        // putExtras copies every entry of the bundle onto the shared Intent, overwriting matching
        // keys and keeping any other extras already there.
        intent.putExtras(bundle);
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    public void launchWithParcelable(Parcelable parcelable, Class<? extends Activity> targetActivity) {
        // Writing under "key" replaces whatever an earlier launch stored there, even a value of
        // another type.
        intent.putExtra("key", parcelable);
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    public void launch(Class<? extends Activity> targetActivity) {
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    public void launchWithString(String extra, Class<? extends Activity> targetActivity) {
        intent.putExtra("key", extra);
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    public void launchWithExtra(String key, String value, Class<? extends Activity> targetActivity) {
        intent.putExtra(key, value);
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    public void launchWithFlag(boolean isFirst, Class<? extends Activity> targetActivity) {
        intent.putExtra("key", isFirst);
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);
    }

    /**
     * requestCode comes back to the host Activity's onActivityResult, where it identifies this
     * launch.
     */
    public void launchForResultWithInt(int extra, Class<? extends Activity> targetActivity, int requestCode) {
        intent.putExtra("key", extra);
        intent.setClass(activity, targetActivity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void launchForResult(Class<? extends Activity> targetActivity, int requestCode) {
        intent.setClass(activity, targetActivity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void launchForResultWithExtra(String key, String extra, Class<? extends Activity> targetActivity, int requestCode) {
        intent.putExtra(key, extra);
        intent.setClass(activity, targetActivity);
        activity.startActivityForResult(intent, requestCode);
    }
}
