/*
 * Holds a timer task's name, repeat type, creation time, datetime, and an int period. It has the
 * same string fields as StopwatchTaskInfo, and period is the only addition.
 */
package com.telnovex.timer.model;

public class TimerTaskInfo {



    private String create_time;
    private String datetime;
    private String name;
    private String repeat_type;
    /**
     * Defaults to 0 if never set, so a missing period reads the same as a zero period.
     */
    private int period;

    public String getCreate_time() {
        return create_time;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getName() {
        return name;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public int getPeriod() {
        return period;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
