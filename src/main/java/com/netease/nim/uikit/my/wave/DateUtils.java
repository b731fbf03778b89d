/*
 * Formats today's date from one shared Calendar, and formats durations given in milliseconds or in
 * seconds.
 */
package com.netease.nim.uikit.my.wave;

import java.util.Calendar;

// 时间处理工具类
public class DateUtils {
    /**
     * Created once when the class loads and not updated in this class, so the date parts stay
     * those of that moment.
     */
    public static Calendar calendar = Calendar.getInstance();
    public static String getYear() {
        return calendar.get(Calendar.YEAR) + "";
    }
    public static String getMonth() {
        // Calendar.MONTH counts from 0, and there is no zero padding, so the third month gives
        // "3".
        return (calendar.get(Calendar.MONTH) + 1) + "";
    }
    public static String getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH) + "";
    }
    public static String getDate() {
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    /**
     * Leftover milliseconds are dropped and minutes are not capped: 125000 gives "02:05", and
     * 3725000 gives "62:05".
     */
    public static String getFormatMS(long time) {
        long second = time / 1000;
        int MM, SS;
        SS = (int) (second % 60);
        MM = (int) (second / 60);
        return String.format("%02d:%02d", MM, SS);
    }

    /**
     * 秒转化为时分秒
     */
    public static String secondToTime(long second) {

        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        // Example: 3725 gives 1 hour, 2 minutes and 5 seconds, "1小时2分5秒"; 3605 keeps the zero as
        // "1小时0分5秒"; 0 gives "0秒".
        if (hours != 0) {  // xx小时xx分xx秒
            return hours + "小时" + minutes + "分" + second + "秒";
        }
        if (minutes != 0) {  // xx分xx秒
            return minutes + "分" + second + "秒";
        }
        return second + "秒";

    }
}
