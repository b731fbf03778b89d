/*
 * Holds a status code and a device version, and answers whether that version matches the T190 code
 * in Constant.
 */
package com.telnovex.timer.model;

import com.telnovex.timer.config.Constant;

public class Status {

    private int status;
    /**
     * Starts at -1 so an unset version can be told apart from a real one; isXct190 stays false
     * until a matching code is set.
     */
    private int device_version = -1;

    public int getDevice_version() {
        return device_version;
    }

    public int getStatus() {
        return status;
    }

    public boolean isXct190() {
        return device_version == Constant.DEVICE_VERSION.T190.getCode();
    }

    public void setDevice_version(int device_version) {
        this.device_version = device_version;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
