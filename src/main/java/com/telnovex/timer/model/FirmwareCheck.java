/*
 * Bundles a device code with a timestamp given at construction; only the constructor assigns them
 * in this class, since it has getters and no setters.
 */
package com.telnovex.timer.model;

public class FirmwareCheck {

    String deviceCode;
    long currentTimeStamp;

    public FirmwareCheck(String deviceCode, long currentTimeStamp) {
        this.deviceCode = deviceCode;
        this.currentTimeStamp = currentTimeStamp;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
