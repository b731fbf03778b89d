/*
 * Holds one device's record as plain mutable fields with a getter and setter for each, plus
 * isOnline, which reads the online code as a boolean. Nothing is validated or derived on set, so
 * every value reads back exactly as it was stored.
 */
package com.netease.nim.uikit.my.model;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so Java serialization computes a
 * default one from the class shape; adding, removing or retyping a field makes previously
 * serialized instances fail to deserialize.
 */
public class Device implements Serializable {
    /**
     * Until set, String fields are null and the int and float fields are 0, so a fresh instance
     * reports offline and every flag code as 0.
     */
    private String chat_group_id;
    private String device_code;
    private String device_id;
    private int device_version;
    private String favico_url;
    private String freedom_time;
    /**
     * Kept as a float, so values round to single precision, e.g. 0.1 is stored as about
     * 0.100000001.
     */
    private float habit_interest_rate;
    private int habit_repeat_day_level;
    private int has_new_msg;
    private int is_sleep;
    private int is_system_update;
    private String nick_name;
    private int online;
    private String time_palace_id;

    /**
     * Only the exact value 1 counts as online: 0, 2 or -1 all return false, while getOnline still
     * returns the raw code.
     */
    public boolean isOnline(){
        return this.online==1;
    }


    public String getChat_group_id() {
        return chat_group_id;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_version() {
        return device_version;
    }

    public String getFavico_url() {
        return favico_url;
    }

    public String getFreedom_time() {
        return freedom_time;
    }

    public float getHabit_interest_rate() {
        return habit_interest_rate;
    }

    public int getHabit_repeat_day_level() {
        return habit_repeat_day_level;
    }

    public int getHas_new_msg() {
        return has_new_msg;
    }

    public int getIs_sleep() {
        return is_sleep;
    }

    public int getIs_system_update() {
        return is_system_update;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getOnline() {
        return online;
    }

    public String getTime_palace_id() {
        return time_palace_id;
    }

    public void setChat_group_id(String chat_group_id) {
        this.chat_group_id = chat_group_id;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_version(int device_version) {
        this.device_version = device_version;
    }

    public void setFavico_url(String favico_url) {
        this.favico_url = favico_url;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setHabit_interest_rate(float habit_interest_rate) {
        this.habit_interest_rate = habit_interest_rate;
    }

    public void setHabit_repeat_day_level(int habit_repeat_day_level) {
        this.habit_repeat_day_level = habit_repeat_day_level;
    }

    public void setHas_new_msg(int has_new_msg) {
        this.has_new_msg = has_new_msg;
    }

    public void setIs_sleep(int is_sleep) {
        this.is_sleep = is_sleep;
    }

    public void setIs_system_update(int is_system_update) {
        this.is_system_update = is_system_update;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setTime_palace_id(String time_palace_id) {
        this.time_palace_id = time_palace_id;
    }
}
