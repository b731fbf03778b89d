/*
 * Carries one String, tomato_alarm_clock_id, through a plain getter and setter, and nothing else.
 */
package com.telnovex.timer.model;

public class TomatoAlarmAdd {
    private String tomato_alarm_clock_id;

    public String getTomato_alarm_clock_id() {
        return this.tomato_alarm_clock_id;
    }

    public void setTomato_alarm_clock_id(String tomato_alarm_clock_id) {
        this.tomato_alarm_clock_id = tomato_alarm_clock_id;
    }
}
