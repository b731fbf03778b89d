package com.telnovex.timer.model;

/**
 * One warranty entry of a device: name and its valid-until date.
 */
public class Warranty {
    private String name;
    private String expire_date;

    public String getName() {
        return name;
    }

    public String getExpire_date() {
        return expire_date;
    }
}
