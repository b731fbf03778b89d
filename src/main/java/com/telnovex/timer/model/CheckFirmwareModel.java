/*
 * Holds one flag from the firmware check saying whether the device needs an update; it defaults to
 * false.
 */
package com.telnovex.timer.model;

/**
 * 可反向校验设备是否有OTA升级权限
 */

public class CheckFirmwareModel{
    boolean need_update;

    public CheckFirmwareModel(){

    }

    public boolean isNeed_update() {
        return need_update;
    }

    public void setNeed_update(boolean need_update) {
        this.need_update = need_update;
    }
}
