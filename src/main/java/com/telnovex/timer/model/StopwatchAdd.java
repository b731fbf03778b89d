/*
 * Carries the stopwatch id returned for a newly added stopwatch.
 */
package com.telnovex.timer.model;

public class StopwatchAdd {


    private String stopwatch_id;

    public String getStopwatch_id() {
        return stopwatch_id;
    }

    public void setStopwatch_id(String stopwatch_id) {
        this.stopwatch_id = stopwatch_id;
    }
}
