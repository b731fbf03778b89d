/*
 * Holds the details shown on the device's about page (serial code, warranty date, battery level,
 * battery runtime, firmware version and firmware update flag) and lets them travel between Android
 * components as a Parcel. writeToParcel and the Parcel constructor are a matched pair. They handle
 * the six fields in one fixed order that differs from the declaration order, so any added or moved
 * field must change in both. Getters and setters store and return values without checks.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【获取设备信息】页面 关于设备
 */
public class AboutDevice implements Parcelable {
    private int battery_status; //电池信息，0：标记电池离线 - 1～25：1格电 - 26～50：2格电 - 51～75：3格电 - 76～100：4格电
    private String code; //设备序列号
    private String firmware_version; //固件版本
    private String full_last_time; //电池续航时长
    private String warranty_date; //到保日期
    private int is_system_update; //服务器是否有可用的固件更新，1 有 0 否

    public AboutDevice() {

    }

    /**
     * Sets only the battery level. Every string field stays null and is_system_update stays 0.
     */
    public AboutDevice(int battery_status) {
        this.battery_status = battery_status;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: code, warranty_date,
     * battery_status, full_last_time, firmware_version, is_system_update. Swapping two reads of
     * the same type would silently mix up values instead of failing.
     */
    public AboutDevice(Parcel in) {
        code = in.readString();
        warranty_date = in.readString();
        battery_status = in.readInt();
        full_last_time = in.readString();
        firmware_version = in.readString();
        is_system_update = in.readInt();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel. Single items go through
     * the Parcel constructor.
     */
    public static final Creator<AboutDevice> CREATOR = new Creator<AboutDevice>() {
        @Override
        public AboutDevice createFromParcel(Parcel in) {
            return new AboutDevice(in);
        }

        @Override
        public AboutDevice[] newArray(int size) {
            return new AboutDevice[size];
        }
    };

    public int getBattery_status() {
        return battery_status;
    }

    public String getCode() {
        return code;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public String getFull_last_time() {
        return full_last_time;
    }

    public int getIs_system_update() {
        return is_system_update;
    }

    public String getWarranty_date() {
        return warranty_date;
    }

    public void setBattery_status(int battery_status) {
        this.battery_status = battery_status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public void setFull_last_time(String full_last_time) {
        this.full_last_time = full_last_time;
    }

    public void setIs_system_update(int is_system_update) {
        this.is_system_update = is_system_update;
    }

    public void setWarranty_date(String warranty_date) {
        this.warranty_date = warranty_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(code);
        dest.writeString(warranty_date);
        dest.writeInt(battery_status);
        dest.writeString(full_last_time);
        dest.writeString(firmware_version);
        dest.writeInt(is_system_update);
    }
}
