package com.telnovex.timer.model;

/**
 * A timer or stopwatch task as the server returns it; usage and period in minutes and seconds, freedom_time earned.
 */
public class TimerInfo {
    private String name;
    private String begin_time;
    private String end_time;
    private int usage;
    private int freedom_time;
    private int period;

    public String getName() {
        return name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getUsage() {
        return usage;
    }

    public int getFreedom_time() {
        return freedom_time;
    }

    public int getPeriod() {
        return period;
    }
}
