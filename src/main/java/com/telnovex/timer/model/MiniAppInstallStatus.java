/*
 * Holds an install status as read-only data, with getters but no setters or constructor arguments;
 * getStatus and getError return an empty string instead of null, while the numeric fields default
 * to 0.
 */
package com.telnovex.timer.model;

public class MiniAppInstallStatus {
    private String status;
    private long available_bytes;
    private long required_bytes;
    private int storage_not_enough_count;
    private String error;

    public long getAvailable_bytes() {
        return available_bytes;
    }

    public String getError() {
        return error == null ? "" : error;
    }

    public long getRequired_bytes() {
        return required_bytes;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public int getStorage_not_enough_count() {
        return storage_not_enough_count;
    }
}
