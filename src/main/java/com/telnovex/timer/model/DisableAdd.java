/*
 * Holds a single disable_id string, read and written through its accessors, null until set.
 */
package com.telnovex.timer.model;

public class DisableAdd {
    String disable_id;

    public String getDisable_id() {
        return disable_id;
    }

    public void setDisable_id(String disable_id) {
        this.disable_id = disable_id;
    }
}
