/*
 * Holds one flat record as public fields with matching getters and setters, so a value can be read
 * or written directly or through an accessor with the same effect. Its fields cover the fields
 * carried by ResultModel's four info beans (name, begin_time, task_id, the four tomato durations
 * and period), plus msg_type and resource_id. There is no constructor and no validation, so
 * strings start as null and ints start as 0 until they are assigned.
 */
package com.netease.nim.uikit.business.session.fragment;

public class ItemModel {

    public String name;
    public String begin_time;
    /**
     * msg_type and resource_id have no counterpart in ResultModel's beans, and a value of 0 cannot
     * be told apart from one that was never set.
     */
    public int msg_type;
    public int tomato_period;
    public int short_rest_period;
    public int long_rest_period;
    public int long_period_interval_num;
    public String task_id;
    public int period;
    public int resource_id;

    public String getName() {
        return name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public int getTomato_period() {
        return tomato_period;
    }

    public int getShort_rest_period() {
        return short_rest_period;
    }

    public int getLong_rest_period() {
        return long_rest_period;
    }

    public int getLong_period_interval_num() {
        return long_period_interval_num;
    }

    public String getTask_id() {
        return task_id;
    }

    public int getPeriod() {
        return period;
    }

    public int getResource_id() {
        return resource_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setTomato_period(int tomato_period) {
        this.tomato_period = tomato_period;
    }

    public void setShort_rest_period(int short_rest_period) {
        this.short_rest_period = short_rest_period;
    }

    public void setLong_rest_period(int long_rest_period) {
        this.long_rest_period = long_rest_period;
    }

    public void setLong_period_interval_num(int long_period_interval_num) {
        this.long_period_interval_num = long_period_interval_num;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }
}
