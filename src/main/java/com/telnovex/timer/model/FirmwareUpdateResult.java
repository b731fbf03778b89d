/*
 * Holds one update_task_event_id string, read and written through its accessors and null until
 * set.
 */
package com.telnovex.timer.model;

public class FirmwareUpdateResult {

    private String update_task_event_id;

    public String getUpdate_task_event_id() {
        return update_task_event_id;
    }

    public void setUpdate_task_event_id(String update_task_event_id) {
        this.update_task_event_id = update_task_event_id;
    }
}
