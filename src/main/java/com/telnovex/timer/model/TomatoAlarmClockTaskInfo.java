/*
 * Stores one timer alarm task's settings: name, repeat_type, create_time and datetime as Strings,
 * and four int period settings. Values pass through unchanged, with no parsing, defaults or range
 * checks, so an unset int reads 0 and an unset String null.
 */
package com.telnovex.timer.model;

public class TomatoAlarmClockTaskInfo {
    private String create_time;

    private String datetime;

    /**
     * These four ints share names with fields in TodayHabit.NoPunchCardInfoBean and TomatoInfo,
     * but nothing here converts between those classes, so copying requires mapping each field by
     * hand.
     */
    private int long_rest_interval_num;

    private int long_rest_period;

    private String name;

    /**
     * repeat_type is a free String; no set of allowed values is enforced here.
     */
    private String repeat_type;

    private int short_rest_period;

    private int tomato_period;

    public String getCreate_time() {
        return this.create_time;
    }

    public String getDatetime() {
        return this.datetime;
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

    public String getRepeat_type() {
        return this.repeat_type;
    }

    public int getShort_rest_period() {
        return this.short_rest_period;
    }

    public int getTomato_period() {
        return this.tomato_period;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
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

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setShort_rest_period(int short_rest_period) {
        this.short_rest_period = short_rest_period;
    }

    public void setTomato_period(int tomato_period) {
        this.tomato_period = tomato_period;
    }
}
