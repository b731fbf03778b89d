/*
 * Holds four int timer settings. The no-argument constructor gives them defaults, and setters
 * change them without validation.
 */
package com.telnovex.timer.model;

public class TomatoSetting {
    private int longPeriod;

    private int longRequestNum;

    private int period;

    private int shortPeriod;

    /**
     * Fills in the defaults period 25, shortPeriod 5, longPeriod 15 and longRequestNum 4. A setter
     * can later store any int, including 0 or a negative value.
     */
    public TomatoSetting() {
        this.period = 25;
        this.shortPeriod = 5;
        this.longPeriod = 15;
        this.longRequestNum = 4;
    }

    public int getLongPeriod() {
        return this.longPeriod;
    }

    public int getLongRequestNum() {
        return this.longRequestNum;
    }

    public int getPeriod() {
        return this.period;
    }

    public int getShortPeriod() {
        return this.shortPeriod;
    }

    public void setLongPeriod(int longPeriod) {
        this.longPeriod = longPeriod;
    }

    public void setLongRequestNum(int longRequestNum) {
        this.longRequestNum = longRequestNum;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setShortPeriod(int shortPeriod) {
        this.shortPeriod = shortPeriod;
    }
}
