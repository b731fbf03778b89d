package app.util;

import android.text.TextUtils;

/**
 * Texts of a habit's reminder clock, whose date-time the server keeps as "yyyy-MM-dd HH:mm:ss".
 */
public final class ClockTextFormatter {

    private ClockTextFormatter() {
    }

    /** The "HH:mm" of the reminder date-time, or "" when there is none. */
    public static String extractTime(String clockDateTime) {
        if (TextUtils.isEmpty(clockDateTime)) {
            return "";
        }
        String time = clockDateTime.trim();
        int space = time.lastIndexOf(' ');
        if (space >= 0) {
            time = time.substring(space + 1);
        }
        return time.length() >= 5 && time.charAt(2) == ':' ? time.substring(0, 5) : "";
    }

    /** The habit name followed by its reminder time, or the name alone without one. */
    public static String format(String name, String clockDateTime) {
        String time = extractTime(clockDateTime);
        String safeName = name == null ? "" : name;
        return time.isEmpty() ? safeName : safeName + " " + time;
    }
}
