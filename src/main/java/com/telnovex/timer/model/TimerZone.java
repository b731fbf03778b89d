/*
 * Holds a country name, a float offset value and an id for one time zone entry. toString gives a
 * readable dump for logging.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;


public class TimerZone {

    private String country;
    /**
     * A float, so fractional values such as 5.5 are kept rather than cut to whole numbers.
     */
    private float diff;
    private int id;

    public String getCountry() {
        return country;
    }

    public float getDiff() {
        return diff;
    }

    public int getId() {
        return id;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDiff(float diff) {
        this.diff = diff;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String toString() {
        // The output starts with "TimeZone{" rather than the class name. For example, country "X",
        // diff 8.0 and id 3 gives TimeZone{country='X', diff=8.0, id=3}.
        return "TimeZone{" +
                "country='" + country + '\'' +
                ", diff=" + diff +
                ", id=" + id +
                '}';
    }
}
