/*
 * Holds a day string and an int important value, each stored as given with a plain getter and
 * setter.
 */
package com.telnovex.timer.model;

public class Month {
    private String day;
    private int important;

    public String getDay() {
        return day;
    }

    public int getImportant() {
        return important;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setImportant(int important) {
        this.important = important;
    }
}
