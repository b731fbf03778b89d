/*
 * Holds one timer's description: name, begin_time, a level, freedom_time and several period
 * settings. Unlike TomatoAlarmClockTaskInfo, it stores rest_period and work_period next to
 * short_rest_period and long_rest_period. This class does not derive either set from the other.
 */
package com.telnovex.timer.model;

public class TomatoInfo {
    /**
     * Kept as a raw String; no time format is checked.
     */
    private String begin_time;

    private int freedom_time;

    /**
     * An int, while TodayOpenTreasureChest stores its level as a String, so comparing the two
     * needs a parse.
     */
    private int level;

    private int long_rest_interval_num;

    private int long_rest_period;

    private String name;

    /**
     * rest_period and work_period are separate stored ints. Setting short_rest_period,
     * long_rest_period or tomato_period leaves them unchanged, so callers must keep the values
     * consistent themselves.
     */
    private int rest_period;

    private int short_rest_period;

    private int tomato_period;

    private int work_period;

    public String getBegin_time() {
        return this.begin_time;
    }

    public int getFreedom_time() {
        return this.freedom_time;
    }

    public int getLevel() {
        return this.level;
    }

    public int getLong_rest_interval_num() {
        return this.long_rest_interval_num;
    }

    public int getLong_rest_period() {
        return this.long_rest_period;
    }

    public String getName() {
        return this.name;
    }

    public int getRest_period() {
        return this.rest_period;
    }

    public int getShort_rest_period() {
        return this.short_rest_period;
    }

    public int getTomato_period() {
        return this.tomato_period;
    }

    public int getWork_period() {
        return this.work_period;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setFreedom_time(int freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLong_rest_interval_num(int long_rest_interval_num) {
        this.long_rest_interval_num = long_rest_interval_num;
    }

    public void setLong_rest_period(int long_rest_period) {
        this.long_rest_period = long_rest_period;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRest_period(int rest_period) {
        this.rest_period = rest_period;
    }

    public void setShort_rest_period(int short_rest_period) {
        this.short_rest_period = short_rest_period;
    }

    public void setTomato_period(int tomato_period) {
        this.tomato_period = tomato_period;
    }

    public void setWork_period(int work_period) {
        this.work_period = work_period;
    }
}
