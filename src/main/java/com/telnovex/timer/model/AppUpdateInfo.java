/*
 * Carries the result of the app update check: channel, description, force and need flags, latest
 * version name, numeric version code, download url and a market review flag. Only
 * getIs_need_update converts its value; the other accessors pass values through unchanged.
 */
package com.telnovex.timer.model;

/**
 * 【检查APP更新】
 */
public class AppUpdateInfo {
    private String channel; //渠道
    private String desc;    //更新描述
    private int is_force_update; //是否强制更新，1：需要 0：否
    private Integer is_need_update; //是否需要更新，1：需要 0：否
    private String latest_version;  //最新版本
    private Boolean market_verified; //是否要在应用市场审核
    private String url;          //apk路径
    private Long version_code; //版本号/数值形式

    public AppUpdateInfo() {

    }
    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    /**
     * Unboxes the nullable field and maps an absent value to -1, so callers can tell "not set"
     * apart from 0 and 1. Without the null check, unboxing would throw NullPointerException.
     */
    public int getIs_need_update() {
        return is_need_update == null ? -1 : is_need_update;
    }

    public String getLatest_version() {
        return latest_version;
    }

    /**
     * Returns the boxed value as is, so the result may be null when the field was never set.
     */
    public Boolean getMarket_verified() {
        return market_verified;
    }

    public String getUrl() {
        return url;
    }

    public Long getVersion_code() {
        return version_code;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    /**
     * Takes a primitive, so once called the field can no longer return to null.
     */
    public void setIs_need_update(int is_need_update) {
        this.is_need_update = is_need_update;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public void setMarket_verified(Boolean market_verified) {
        this.market_verified = market_verified;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_code(Long version_code) {
        this.version_code = version_code;
    }
}
