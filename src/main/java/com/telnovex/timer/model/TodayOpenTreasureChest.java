/*
 * Holds two Strings, freedom_time and level, behind plain getters and setters, with no parsing or
 * validation.
 */
package com.telnovex.timer.model;

public class TodayOpenTreasureChest {
    private String freedom_time;

    private String level;

    public String getFreedom_time() {
        return this.freedom_time;
    }

    public String getLevel() {
        return this.level;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
