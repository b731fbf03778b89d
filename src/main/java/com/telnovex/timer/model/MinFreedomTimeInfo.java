/*
 * Holds a single package-visible min_time string with a plain getter and setter.
 */
package com.telnovex.timer.model;

public class MinFreedomTimeInfo {
    String min_time;

    public String getMin_time() {
        return min_time;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
    }
}
