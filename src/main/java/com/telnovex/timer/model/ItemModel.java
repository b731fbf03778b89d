/*
 * Mutable holder for one item's identifier, name, start string and integer fields; every field has
 * a getter and setter that store values as given, with no checks or defaults beyond null and zero.
 */
package com.telnovex.timer.model;

/**
 * The fields have package-level access, so code in this package can read or change them without
 * going through the accessors.
 */
public class ItemModel {
    String task_id;
    String name;
    /**
     * begin_time is kept as a raw string, and nothing here parses or checks its format.
     */
    String begin_time;
    int msg_type;
    /**
     * The int fields start at 0 when never set, so readers cannot tell an unset value from an
     * explicit zero.
     */
    int period;
    int tomato_period;
    int short_rest_period;
    int long_rest_period;
    int long_period_interval_num;
    int resource_id;

    public String getBegin_time() {
        return begin_time;
    }

    public int getLong_period_interval_num() {
        return long_period_interval_num;
    }

    public int getLong_rest_period() {
        return long_rest_period;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    public int getResource_id() {
        return resource_id;
    }

    public int getShort_rest_period() {
        return short_rest_period;
    }

    public String getTask_id() {
        return task_id;
    }

    public int getTomato_period() {
        return tomato_period;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setLong_period_interval_num(int long_period_interval_num) {
        this.long_period_interval_num = long_period_interval_num;
    }

    public void setLong_rest_period(int long_rest_period) {
        this.long_rest_period = long_rest_period;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setShort_rest_period(int short_rest_period) {
        this.short_rest_period = short_rest_period;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTomato_period(int tomato_period) {
        this.tomato_period = tomato_period;
    }
}
