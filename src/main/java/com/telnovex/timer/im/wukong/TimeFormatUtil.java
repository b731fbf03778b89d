/*
 * Formats and parses timestamps in the Asia/Shanghai zone and decides when loaded data is stale.
 */
package com.telnovex.timer.im.wukong;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatUtil {
    public static final long STALE_AFTER_MS = 5L * 60_000L;
    public static final TimeZone SHANGHAI_TZ = TimeZone.getTimeZone("Asia/Shanghai");
    public static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss"
    };

    public static String formatTime(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        // A new SimpleDateFormat is made per call because the class is not thread-safe. The zone
        // is fixed, so the output does not follow the device zone.
        DateFormat formatter = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm", Locale.CHINA);
        formatter.setTimeZone(SHANGHAI_TZ);
        return formatter.format(new Date(timeMillis));
    }

    public static boolean needsRefresh(int currentRetry, long firstLoadAt, long lastRefreshAt) {
        // Needs a positive firstLoadAt. Then it is true on retry 0, with no earlier refresh, or
        // when the gap reaches five minutes: firstLoadAt 400000 and lastRefreshAt 100000 differ by
        // exactly 300000, so the result is true.
        return firstLoadAt > 0 && (currentRetry == 0 || lastRefreshAt <= 0 || firstLoadAt - lastRefreshAt >= STALE_AFTER_MS);
    }

    public static long parseTime(String value) {
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            // Numeric text takes priority over the date patterns. "1234" becomes 1234000 ms, while
            // 0 and negative numbers pass through unchanged.
            long timestamp = Long.parseLong(text);
            // Values below 10^11 are taken as seconds.
            return timestamp > 0 && timestamp < 100_000_000_000L ? timestamp * 1000L : timestamp;
        } catch (NumberFormatException ignored) {
        }
        for (String pattern : DATE_PATTERNS) {
            DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
            // Patterns are tried in order with strict parsing. Text without an offset is read as
            // Shanghai time, and text that matches no pattern falls through to 0.
            formatter.setLenient(false);
            formatter.setTimeZone(SHANGHAI_TZ);
            try {
                Date date = formatter.parse(text);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }
}
