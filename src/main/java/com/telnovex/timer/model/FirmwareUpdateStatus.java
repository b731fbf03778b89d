/*
 * Reports an update's state in three strings: success, update_end and err_info. All are kept as
 * raw text with no getter turning them into booleans, and each is null until set.
 */
package com.telnovex.timer.model;

public class FirmwareUpdateStatus {

    private String success;
    private String update_end;
    private String err_info;

    public String getErr_info() {
        return err_info;
    }

    public String getSuccess() {
        return success;
    }

    public String getUpdate_end() {
        return update_end;
    }

    public void setErr_info(String err_info) {
        this.err_info = err_info;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUpdate_end(String update_end) {
        this.update_end = update_end;
    }
}
