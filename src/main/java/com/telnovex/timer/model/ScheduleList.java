/*
 * Plain holder of twelve int counters, each with a getter and a setter that store and return the
 * value without checks. All start at 0. The weekend field has two accessor pairs.
 */
package com.telnovex.timer.model;

public class ScheduleList {

    /**
     * Each setter writes only its own field, and negative or large values are accepted as given.
     */
    private int aibin;
    private int copy;
    private int day;
    private int define;
    private int holiday;
    private int lunar_calendar;
    private int month;
    private int none;
    private int week;
    private int weekend;
    private int work_day;
    private int year;

    public int getAibin() {
        return aibin;
    }

    public int getCopy() {
        return copy;
    }

    public int getDay() {
        return day;
    }

    public int getDefine() {
        return define;
    }

    public int getHoliday() {
        return holiday;
    }

    public int getLunar_calendar() {
        return lunar_calendar;
    }

    public int getMonth() {
        return month;
    }

    public int getNone() {
        return none;
    }

    public int getWeek() {
        return week;
    }

    public int getWeekend() {
        return weekend;
    }

    public int getWork_day() {
        return work_day;
    }

    public int getYear() {
        return year;
    }

    /**
     * getweekend and setweekend use the same weekend field as getWeekend and setWeekend, so after
     * setweekend(3), getWeekend() returns 3.
     */
    public int getweekend() {
        return weekend;
    }

    public void setAibin(int aibin) {
        this.aibin = aibin;
    }

    public void setCopy(int copy) {
        this.copy = copy;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDefine(int define) {
        this.define = define;
    }

    public void setHoliday(int holiday) {
        this.holiday = holiday;
    }

    public void setLunar_calendar(int lunar_calendar) {
        this.lunar_calendar = lunar_calendar;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setNone(int none) {
        this.none = none;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeekend(int weekend) {
        this.weekend = weekend;
    }

    public void setWork_day(int work_day) {
        this.work_day = work_day;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setweekend(int weekend) {
        this.weekend = weekend;
    }
}
