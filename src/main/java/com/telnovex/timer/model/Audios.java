/*
 * Bundles a list of DeviceAudio entries with the simple-mode switch. The list stays null until
 * setAudios is called, so callers must check it before iterating.
 */
package com.telnovex.timer.model;

import java.util.List;

/**
 * 获取设备信息/【定时提醒音频】/【极简模式下的换音色功能】
 */
public class Audios {

    private List<DeviceAudio> audios;
    private int is_simple_mode; //极简模式开关是否打开 0 关 1开

    public List<DeviceAudio> getAudios() {
        return audios;
    }

    public int getIs_simple_mode() {
        return is_simple_mode;
    }

    public void setAudios(List<DeviceAudio> audios) {
        this.audios = audios;
    }

    public void setIs_simple_mode(int is_simple_mode) {
        this.is_simple_mode = is_simple_mode;
    }
}
