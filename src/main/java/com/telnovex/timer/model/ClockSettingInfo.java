/*
 * Holds the device's timed-settings panel values (brightness, standby window, standby switch,
 * clock format and volume), all as strings. Numbers and flags such as standby_flag ("1" or "0")
 * must therefore be parsed or compared as text.
 */
package com.telnovex.timer.model;

/**
 * 获取设备信息之【定时设置面单】
 */
public class ClockSettingInfo {
    private String screen_brightness; //设备亮度
    /**
     * Begin and end are stored as given, with no format or order check. An end earlier than the
     * begin passes through unchanged.
     */
    private String standby_begin; //休眠开始时间
    private String standby_end; //休眠结束时间
    private String standby_flag; //是否开启了休眠 1 是开启了 0 未开启
    private String time_style; //设置时间格式 0 24小时制 1 12小时制
    private String volume; //设置音量


    public ClockSettingInfo() {

    }

    public String getScreen_brightness() {
        return screen_brightness;
    }

    public String getStandby_begin() {
        return standby_begin;
    }

    public String getStandby_end() {
        return standby_end;
    }

    public String getStandby_flag() {
        return standby_flag;
    }

    public String getTime_style() {
        return time_style;
    }

    public String getVolume() {
        return volume;
    }

    public void setScreen_brightness(String screen_brightness) {
        this.screen_brightness = screen_brightness;
    }

    public void setStandby_begin(String standby_begin) {
        this.standby_begin = standby_begin;
    }

    public void setStandby_end(String standby_end) {
        this.standby_end = standby_end;
    }

    public void setStandby_flag(String standby_flag) {
        this.standby_flag = standby_flag;
    }

    public void setTime_style(String time_style) {
        this.time_style = time_style;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
