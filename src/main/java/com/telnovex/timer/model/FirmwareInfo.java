/*
 * Holds a firmware check result: update flag, system version, file id and update text as strings,
 * plus an online status kept as a Boolean so that an absent value stays null.
 */
package com.telnovex.timer.model;

public class FirmwareInfo {

    private String need_update;
    private String sys_ver;
    private String file_id;
    private String update_info;

    private Boolean is_online;

    public String getFile_id() {
        return file_id;
    }

    public String getNeed_update() {
        return need_update;
    }

    public String getSys_ver() {
        return sys_ver;
    }

    public String getUpdate_info() {
        return update_info;
    }

    /**
     * True whenever is_online was set, whether to true or to false.
     */
    public boolean hasOnlineStatus() {
        return is_online != null;
    }

    /**
     * Boolean.TRUE.equals treats null as false, so an unset status reads as offline without
     * throwing.
     */
    public boolean is_online() {
        return Boolean.TRUE.equals(is_online);
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setNeed_update(String need_update) {
        this.need_update = need_update;
    }

    public void setSys_ver(String sys_ver) {
        this.sys_ver = sys_ver;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public void set_online(boolean is_online) {
        this.is_online = is_online;
    }
}
