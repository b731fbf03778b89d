package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers over the server's text forms: dates "yyyy-MM-dd", date-times "yyyy-MM-dd HH:mm:ss",
 * weekdays numbered 1 (Monday) to 7 (Sunday). The screens call several names for one function
 * (today/getToday/currentDate ...); each spelling is kept.
 */
public final class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String FILE_NAME = "yyyyMMdd_HHmmss";
    /** Forms tried, in order, when a date-time text is parsed. */
    private static final String[] PARSE_FORMATS = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "HH:mm:ss", "HH:mm"};

    private DateUtils() {
    }

    // ---- now ----

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String today() {
        return formatNow(DATE);
    }

    public static String getToday() {
        return today();
    }

    public static String currentDate() {
        return today();
    }

    public static String getCurrentDate() {
        return today();
    }

    public static String getDefaultDate() {
        return today();
    }

    public static String formatToday(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String now() {
        return formatNow(DATE_TIME);
    }

    public static String currentDateTime() {
        return now();
    }

    public static String getCurrentDateTime() {
        return now();
    }

    public static String getNowDateTime() {
        return now();
    }

    public static String getNowTime() {
        return now();
    }

    public static String currentTime() {
        return now();
    }

    public static String getCurrentTime() {
        return now();
    }

    /** Seconds since the epoch, as text. */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Milliseconds since the epoch, used as a unique file name. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** "yyyyMMdd_HHmmss" of now, used for recording files and default recording names. */
    public static String getTimeString() {
        return formatNow(FILE_NAME);
    }

    public static String timestampName() {
        return getTimeString();
    }

    public static String generateAudioName() {
        return getTimeString();
    }

    public static String generateRecordName() {
        return getTimeString();
    }

    public static String getNowString() {
        return getTimeString();
    }

    public static String getTimeName() {
        return getTimeString();
    }

    public static String getDefaultName() {
        return getTimeString();
    }

    /** Id of the device's time zone, e.g. "Asia/Shanghai". */
    public static String getClientTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** Today's weekday, 1 (Monday) to 7 (Sunday). */
    public static int dayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    // ---- offsets and comparison ----

    /** The date "yyyy-MM-dd" that lies days away from today (negative for the past). */
    public static String dateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(calendar.getTime());
    }

    public static String offsetDate(int days) {
        return dateOffset(days);
    }

    public static String getDateOffset(int days) {
        return dateOffset(days);
    }

    public static String getDateByOffset(int days) {
        return dateOffset(days);
    }

    /** The date "days" days from today in the given pattern. */
    public static String formatDateAfterDays(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** Negative, zero or positive as date lies before, on or after other (by day). */
    public static int compareDate(String date, String other) {
        return Long.compare(dayNumber(date), dayNumber(other));
    }

    public static boolean isBefore(String date, String other) {
        return compareDate(date, other) < 0;
    }

    /** Whether date lies on or before other. */
    public static boolean isDateBefore(String date, String other) {
        return compareDate(date, other) <= 0;
    }

    public static boolean isNotAfter(String date, String other) {
        return compareDate(date, other) <= 0;
    }

    /** Whole days between the two dates, whichever comes first. */
    public static int daysBetween(String date, String other) {
        return (int) Math.abs(dayNumber(date) - dayNumber(other));
    }

    private static long dayNumber(String date) {
        Date parsed = parseOrNull(date);
        if (parsed == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return TimeUnit.MILLISECONDS.toDays(parsed.getTime() + offset);
    }

    // ---- parsing and formatting ----

    private static Date parseOrNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String format : PARSE_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.getDefault()).parse(text.trim());
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }

    /** The text read in the "from" pattern and written in the "to" pattern; the text itself if it does not parse. */
    public static String convertFormat(String text, String from, String to) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.getDefault()).parse(text);
            return new SimpleDateFormat(to, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return text;
        }
    }

    public static String convertDateFormat(String text, String from, String to) {
        return convertFormat(text, from, to);
    }

    public static String formatDate(String text, String from, String to) {
        return convertFormat(text, from, to);
    }

    public static String formatDateLabel(String text, String from, String to) {
        return convertFormat(text, from, to);
    }

    /** A date or date-time text written in the given pattern; the text itself if it does not parse. */
    public static String formatDate(String text, String pattern) {
        Date date = parseOrNull(text);
        return date == null ? (text == null ? "" : text) : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateString(String text, String pattern) {
        return formatDate(text, pattern);
    }

    /** The date part "yyyy-MM-dd" of a date-time text. */
    public static String formatDate(String text) {
        return formatDate(text, DATE);
    }

    /** Seconds since the epoch of a date-time text. */
    public static long toTimestamp(String text) throws ParseException {
        Date date = parseOrNull(text);
        if (date == null) {
            throw new ParseException("Unparseable date: " + text, 0);
        }
        return date.getTime() / 1000;
    }

    public static long parseDateTime(String text) throws ParseException {
        return toTimestamp(text);
    }

    /** Seconds since the epoch written in the given pattern. */
    public static String formatTimestamp(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Fields of a date-time text: year, month (1-12), day, hour, minute, second; zeros when it does
     * not parse.
     */
    public static int[] toDateFields(String text) {
        Date date = parseOrNull(text);
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            return new int[6];
        }
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    public static int[] getTimeFields(String text) {
        return toDateFields(text);
    }

    public static int[] hourMinute(String text) {
        return toDateFields(text);
    }

    /** "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    // ---- weekdays ----

    /** Short weekday name of a date in the current language ("周三", "Wed"). */
    public static String getWeekday(String date) {
        Date parsed = parseOrNull(date);
        return parsed == null ? "" : new SimpleDateFormat("EEE", Locale.getDefault()).format(parsed);
    }

    public static String getWeekDay(String date) {
        return getWeekday(date);
    }

    public static String getWeek(String date) {
        return getWeekday(date);
    }

    /** Weekday numbers "1,3,5" (1 = Monday) as short names joined by spaces. */
    public static String formatRepeat(String repeat) {
        if (TextUtils.isEmpty(repeat)) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String part : repeat.split(",")) {
            try {
                names.add(DayOfWeek.of(Integer.parseInt(part.trim())).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            } catch (RuntimeException ignored) {
                // not a weekday number
            }
        }
        return TextUtils.join(" ", names);
    }
}
