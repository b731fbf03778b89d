/*
 * Wraps a list of DisableTime entries in a field named disable_time; the list is null until set
 * and is returned as the same reference.
 */
package com.telnovex.timer.model;

import java.util.List;

public class DisableList {

    private List<DisableTime> disable_time;

    public List<DisableTime> getDisable_time() {
        return disable_time;
    }

    public void setDisable_time(List<DisableTime> disable_time) {
        this.disable_time = disable_time;
    }

}
