/*
 * Groups up to three task ids (timer, stopwatch, tomato alarm clock), any of which may be null.
 * Callers use whichever one applies and check for null.
 */
package com.telnovex.timer.model;

public class TaskIdModel {

    /**
     * These fields are package-private, so same-package code can read or write them without the
     * accessors.
     */
    String timer_task_id;
    String stopwatch_task_id;
    String tomato_alarm_clock_id;

    public String getStopwatch_task_id() {
        return stopwatch_task_id;
    }

    public String getTimer_task_id() {
        return timer_task_id;
    }

    public String getTomato_alarm_clock_id() {
        return tomato_alarm_clock_id;
    }

    public void setStopwatch_task_id(String stopwatch_task_id) {
        this.stopwatch_task_id = stopwatch_task_id;
    }

    public void setTimer_task_id(String timer_task_id) {
        this.timer_task_id = timer_task_id;
    }

    public void setTomato_alarm_clock_id(String tomato_alarm_clock_id) {
        this.tomato_alarm_clock_id = tomato_alarm_clock_id;
    }
}
