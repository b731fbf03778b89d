/*
 * Opens the schedule agent screen with either an initial text or an initial image, passing the ids
 * and the input as intent extras under the public key constants. Each start method returns false
 * without launching when the activity is null or finishing or the time palace id is empty;
 * otherwise it returns true after startActivity.
 */
package app.schedule;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telnovex.timer.im.wukong.ScheduleAgentActivity;

public final class ScheduleAgentLauncher {
    public static final String EXTRA_TIME_PALACE_ID = "schedule_agent_time_palace_id";
    public static final String EXTRA_COLLECTION_ID = "schedule_agent_collection_id";
    public static final String EXTRA_INITIAL_TEXT = "schedule_agent_initial_text";
    public static final String EXTRA_INITIAL_IMAGE_URI = "schedule_agent_initial_image_uri";

    public static boolean startWithText(Activity activity, String timePalaceId, String schedulePlatformId, String initialText) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(timePalaceId)) {
            return false;
        }
        Intent intent = new Intent(activity, ScheduleAgentActivity.class);
        intent.putExtra(EXTRA_TIME_PALACE_ID, timePalaceId);
        // A null id or text becomes an empty string, so the receiver finds a String extra either
        // way.
        intent.putExtra(EXTRA_COLLECTION_ID, nonNullText(schedulePlatformId));
        intent.putExtra(EXTRA_INITIAL_TEXT, nonNullText(initialText));
        activity.startActivity(intent);
        return true;
    }

    public static boolean startWithImage(Activity activity, String timePalaceId, String schedulePlatformId, Uri imageUri) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(timePalaceId) || imageUri == null) {
            return false;
        }
        Intent intent = new Intent(activity, ScheduleAgentActivity.class);
        intent.putExtra(EXTRA_TIME_PALACE_ID, timePalaceId);
        intent.putExtra(EXTRA_COLLECTION_ID, nonNullText(schedulePlatformId));
        // The image start sends an empty initial text rather than leaving that extra absent.
        intent.putExtra(EXTRA_INITIAL_TEXT, "");
        intent.putExtra(EXTRA_INITIAL_IMAGE_URI, imageUri);
        // Putting the URI in ClipData together with the read-grant flag lets the started activity
        // open a content URI it could not otherwise read.
        intent.setClipData(ClipData.newRawUri("schedule image", imageUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        return true;
    }

    public static String nonNullText(String text) {
        return text == null ? "" : text;
    }
}
