/*
 * Wraps a single int freedom_time, which is package-visible and defaults to 0, behind a getter and
 * setter.
 */
package com.telnovex.timer.model;

public class FreedomTimeInfo {

    int freedom_time;

    public int getFreedom_time() {
        return freedom_time;
    }

    public void setFreedom_time(int freedom_time) {
        this.freedom_time = freedom_time;
    }
}
