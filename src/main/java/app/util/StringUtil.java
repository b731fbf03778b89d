package app.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * String checks and formatting shared by the screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Two-digit form of an hour, minute, month or day: 7 gives "07". */
    public static String padTwoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static String twoDigits(int value) {
        return padTwoDigits(value);
    }

    /** Whether both times name the same "HH:mm" (seconds, if any, are ignored). */
    public static boolean isSameTime(String time, String other) {
        if (time == null || other == null) {
            return false;
        }
        return hourMinute(time).equals(hourMinute(other));
    }

    private static String hourMinute(String time) {
        return time.length() > 5 ? time.substring(0, 5) : time;
    }

    /** The text cut to maxLength characters with "..." appended when it was longer. */
    public static String ellipsize(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /** Emoji and other pictographic symbols, which the server does not store in names. */
    public static boolean containsIllegalChars(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)
                    || Character.getType(cp) == Character.OTHER_SYMBOL) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean isInvalid(String text) {
        return containsIllegalChars(text);
    }

    public static boolean isInvalidContent(String text) {
        return containsIllegalChars(text);
    }

    /** A stable id of this device model, built from its build properties. */
    public static String getDeviceId() {
        String seed = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The sms_token sent with a verification-code request. */
    public static String getCodeParam() {
        return getDeviceId();
    }
}
