/*
 * Carries the timer id returned for a newly added timer.
 */
package com.telnovex.timer.model;

public class TimerAdd {

    private String timer_id;

    public String getTimer_id() {
        return timer_id;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }
}
