package app.util;

import android.util.Log;

/**
 * Static logger over android.util.Log with the app's fixed tags.
 */
public final class LogUtil {

    private static final String TAG = "Timer";

    private LogUtil() {
    }

    /** Steps of a screen's flow (device pairing, recording ...). */
    public static void activity(String message) {
        Log.i(TAG + "-activity", String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** The URL of each API request. */
    public static void logUrl(String url) {
        Log.d(TAG + "-http", "url: " + url);
    }

    /** The JSON body of each API answer. */
    public static void logJson(String json) {
        Log.d(TAG + "-http", "json: " + json);
    }
}
