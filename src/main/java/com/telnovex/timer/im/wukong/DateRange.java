/*
 * Computes the seven calendar days ending the day before a given instant, in Shanghai time, as
 * yyyy-MM-dd strings.
 */
package com.telnovex.timer.im.wukong;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateRange {

    public static final TimeZone SHANGHAI_ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    public final String startDate;
    public final String endDate;

    public DateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public static DateRange rangeEndingYesterday(Date now) {
        Calendar yesterday = Calendar.getInstance(SHANGHAI_ZONE, Locale.US);
        yesterday.setTime(now);
        // Both ends use the Shanghai calendar, so day boundaries follow that zone and not the
        // device zone. Going back six more days gives an inclusive span: if yesterday is day N,
        // the start is day N-6, which is seven days in all.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar start = (Calendar) yesterday.clone();
        start.add(Calendar.DAY_OF_YEAR, -6);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formatter.setTimeZone(SHANGHAI_ZONE);
        return new DateRange(formatter.format(start.getTime()), formatter.format(yesterday.getTime()));
    }
}
