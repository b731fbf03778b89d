/*
 * Holds the state and profile of one device and adds boolean checks over the raw fields. The
 * checks cover whether the device is online, which hardware version it is, and whether it supports
 * the schedule tool. Each version check is a plain equality test of device_version against a code
 * from Constant.DEVICE_VERSION. It is Serializable, so an instance can be stored or passed whole.
 */
package com.telnovex.timer.model;

import com.telnovex.timer.config.Constant;

import java.io.Serializable;

public class Device implements Serializable {

    private String device_id;
    private int is_sleep;
    private int is_system_update;
    private String favico_url;
    private String device_code;
    private int age;
    private int sex;
    private String chat_group_id;
    private int online;
    /**
     * A float, while freedom_time just below is kept as a string.
     */
    private float habit_interest_rate;
    private String nick_name;
    private int habit_repeat_day_level;
    private int has_new_msg;
    private int device_version;
    private String time_palace_id;
    private String freedom_time;
    /**
     * Boxed Boolean rather than boolean, so a missing value stays null instead of becoming false.
     * Unboxing a null from the raw getters into a boolean throws NullPointerException.
     */
    private Boolean supports_schedule_mini_app_tool;
    private Boolean supports_advanced_repeat;

    public String getFreedom_time() {
        return freedom_time;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getIs_sleep() {
        return is_sleep;
    }

    public void setIs_sleep(int is_sleep) {
        this.is_sleep = is_sleep;
    }

    public int getIs_system_update() {
        return is_system_update;
    }

    public void setIs_system_update(int is_system_update) {
        this.is_system_update = is_system_update;
    }

    public String getFavico_url() {
        return favico_url;
    }

    public void setFavico_url(String favico_url) {
        this.favico_url = favico_url;
    }

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getChat_group_id() {
        return chat_group_id;
    }

    public void setChat_group_id(String chat_group_id) {
        this.chat_group_id = chat_group_id;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public float getHabit_interest_rate() {
        return habit_interest_rate;
    }

    public void setHabit_interest_rate(float habit_interest_rate) {
        this.habit_interest_rate = habit_interest_rate;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getHabit_repeat_day_level() {
        return habit_repeat_day_level;
    }

    public void setHabit_repeat_day_level(int habit_repeat_day_level) {
        this.habit_repeat_day_level = habit_repeat_day_level;
    }

    public int getHas_new_msg() {
        return has_new_msg;
    }

    public void setHas_new_msg(int has_new_msg) {
        this.has_new_msg = has_new_msg;
    }

    public int getDevice_version() {
        return device_version;
    }

    public void setDevice_version(int device_version) {
        this.device_version = device_version;
    }

    public String getTime_palace_id() {
        return time_palace_id;
    }

    public void setTime_palace_id(String time_palace_id) {
        this.time_palace_id = time_palace_id;
    }

    public boolean isOnline() {
        // Only the exact value 1 counts as online; 0, 2 or any other value reads as offline.
        return online == 1;
    }

    public boolean isT1() {
        // Compares against the code held by the T1 constant, not against the constant itself.
        return device_version == Constant.DEVICE_VERSION.T1.getCode();
    }

    public boolean isT1OrT2() {
        // Covers T1 and T2 only; a T190 device returns false here.
        return isT1() || isT2();
    }

    public boolean isT2() {
        return device_version == Constant.DEVICE_VERSION.T2.getCode();
    }

    public boolean isXct190() {
        return device_version == Constant.DEVICE_VERSION.T190.getCode();
    }

    /**
     * Returns the raw value, which may be null; unlike the schedule tool, this flag has no helper
     * here that turns null into false.
     */
    public Boolean getSupports_advanced_repeat() {
        return supports_advanced_repeat;
    }

    public void setSupports_advanced_repeat(Boolean supports_advanced_repeat) {
        this.supports_advanced_repeat = supports_advanced_repeat;
    }

    public Boolean getSupports_schedule_mini_app_tool() {
        return supports_schedule_mini_app_tool;
    }

    public void setSupports_schedule_mini_app_tool(Boolean supports_schedule_mini_app_tool) {
        this.supports_schedule_mini_app_tool = supports_schedule_mini_app_tool;
    }

    /**
     * A missing value counts as unsupported.
     */
    public boolean supportsScheduleMiniAppTool() {
        // Boolean.TRUE.equals avoids unboxing, so null and false both give false without throwing.
        return Boolean.TRUE.equals(supports_schedule_mini_app_tool);
    }
}
