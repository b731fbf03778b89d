/*
 * Pairs a device id with a flag telling whether that device has been paired before; both are plain
 * fields set and read through accessors.
 */
package com.telnovex.timer.model;

public class DevicePairRecord {
    private String deviceId;
    private boolean isPaired;//是否配对过

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isPaired() {
        return isPaired;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaired(boolean paired) {
        isPaired = paired;
    }
}
