/*
 * Holds one device's settings and status as plain fields that Gson fills from JSON (the
 * SerializedName annotation comes from Gson), and implements Serializable so the whole object can
 * be passed as a serialized value. Most getters return their field unchanged; the turn-on,
 * turn-off and wifi getters turn null or empty into "", and online and is_system_update are boxed
 * so an absent value can be told apart from 0. The has...Status checks report whether a boxed
 * value arrived as exactly 0 or 1, and the isT1, isT2 and isXct190 checks compare device_version
 * with codes taken from Constant.DEVICE_VERSION.
 */
package com.telnovex.timer.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telnovex.timer.config.Constant;

import java.io.Serializable;

public class DeviceManage implements Serializable {

    private int timer_mode;
    private String ai_name;
    private String wifi_name;
    private int device_version;
    private String turn_on_time;
    private String turn_off_time;
    private int sound_lock;
    private int volume;
    private int display_mode;
    private int loop_num;
    private int tomato_period;
    private int tomato_short_rest_period;
    private int tomato_long_rest_period;
    private int tomato_long_rest_num;
    private int disable_en;
    private String display_zone;
    private String volume_index;
    private String volume_desc;
    /**
     * Null until set or until the JSON carries a permissions object; getPermissions returns it as
     * is, so callers must check for null before reading its flags.
     */
    private Permissions permissions;
    /**
     * Boxed so a missing value stays null: getOnline reads null as 0, while hasOnlineStatus tells
     * null and 0 apart.
     */
    private Integer online;
    private int language;
    /**
     * Boxed for the same reason as online: getIs_system_update reads null as 0, and
     * hasFirmwareStatus separates absent from a real 0.
     */
    private Integer is_system_update;
    private int display_format;
    private int is_simple_mode;
    //0没有，1有新的小程序包
    @SerializedName(value = "has_new_mini_app",alternate = {"mini_app_new","new_mini_app","is_mini_app_new"})
    private int has_new_mini_app;

    public String getAi_name() {
        return ai_name;
    }

    public int getDevice_version() {
        return device_version;
    }

    public int getDisable_en() {
        return disable_en;
    }

    public int getDisplay_format() {
        return display_format;
    }

    public int getDisplay_mode() {
        return display_mode;
    }

    public String getDisplay_zone() {
        return display_zone;
    }

    public int getHas_new_mini_app() {
        return has_new_mini_app;
    }

    public int getIs_simple_mode() {
        return is_simple_mode;
    }

    /**
     * Maps null to 0, so an absent value and a real 0 look the same here; call hasFirmwareStatus
     * first when the difference matters.
     */
    public int getIs_system_update() {
        return is_system_update == null ? 0 : is_system_update;
    }

    public int getLanguage() {
        return language;
    }

    public int getLoop_num() {
        return loop_num;
    }

    /**
     * Maps null to 0, so an unknown status reads as 0; hasOnlineStatus is the way to know whether
     * a status was sent.
     */
    public int getOnline() {
        return online == null ? 0 : online;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public int getSound_lock() {
        return sound_lock;
    }

    public int getTimer_mode() {
        return timer_mode;
    }

    public int getTomato_long_rest_num() {
        return tomato_long_rest_num;
    }

    public int getTomato_long_rest_period() {
        return tomato_long_rest_period;
    }

    public int getTomato_period() {
        return tomato_period;
    }

    public int getTomato_short_rest_period() {
        return tomato_short_rest_period;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers always get a non-null string; a
     * non-empty value passes through unchanged.
     */
    public String getTurn_off_time() {
        if (TextUtils.isEmpty(turn_off_time)) {
            return "";
        } else {
            return turn_off_time;
        }
    }

    /**
     * Same rule as getTurn_off_time: null or "" both come back as "".
     */
    public String getTurn_on_time() {
        if (TextUtils.isEmpty(turn_on_time)) {
            return "";
        } else {
            return turn_on_time;
        }
    }

    public int getVolume() {
        return volume;
    }

    public String getVolume_desc() {
        return volume_desc;
    }

    public String getVolume_index() {
        return volume_index;
    }

    /**
     * Returns "" instead of null, so the name can be shown or compared without a null check.
     */
    public String getWifi_name() {
        if (TextUtils.isEmpty(wifi_name)) {
            return "";
        } else {
            return wifi_name;
        }
    }

    /**
     * True only for 0 or 1; null gives false, and so does any other number, e.g. 2, even though
     * getIs_system_update would return 2 for it.
     */
    public boolean hasFirmwareStatus() {
        return is_system_update != null && (is_system_update == 0 || is_system_update == 1);
    }

    /**
     * Any non-zero value counts, so 2 or -1 also report a new package, not only the 1 named in the
     * field comment.
     */
    public boolean hasNewMiniApp() {
        return has_new_mini_app != 0;
    }

    /**
     * True only when online arrived as 0 or 1; null or any other number gives false.
     */
    public boolean hasOnlineStatus() {
        return online != null && (online == 0 || online == 1);
    }

    /**
     * A device_version that was never set stays 0, so it matches here only if the T1 code is 0.
     */
    public boolean isT1() {
        return device_version == Constant.DEVICE_VERSION.T1.getCode();
    }

    /**
     * Covers T1 and T2 only; a T190 device answers false here and is checked with isXct190.
     */
    public boolean isT1OrT2() {
        return isT1() || isT2();
    }

    public boolean isT2() {
        return device_version == Constant.DEVICE_VERSION.T2.getCode();
    }

    public boolean isXct190() {
        return device_version == Constant.DEVICE_VERSION.T190.getCode();
    }

    public void setAi_name(String ai_name) {
        this.ai_name = ai_name;
    }

    public void setDevice_version(int device_version) {
        this.device_version = device_version;
    }

    public void setDisable_en(int disable_en) {
        this.disable_en = disable_en;
    }

    public void setDisplay_format(int display_format) {
        this.display_format = display_format;
    }

    public void setDisplay_mode(int display_mode) {
        this.display_mode = display_mode;
    }

    public void setDisplay_zone(String display_zone) {
        this.display_zone = display_zone;
    }

    public void setHas_new_mini_app(int has_new_mini_app) {
        this.has_new_mini_app = has_new_mini_app;
    }

    public void setIs_simple_mode(int is_simple_mode) {
        this.is_simple_mode = is_simple_mode;
    }

    /**
     * The int is boxed on assignment, so after any call the field is non-null and
     * hasFirmwareStatus depends only on whether the value is 0 or 1.
     */
    public void setIs_system_update(int is_system_update) {
        this.is_system_update = is_system_update;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLoop_num(int loop_num) {
        this.loop_num = loop_num;
    }

    /**
     * After this call online is never null again, so hasOnlineStatus depends only on the value
     * passed.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    public void setSound_lock(int sound_lock) {
        this.sound_lock = sound_lock;
    }

    public void setTimer_mode(int timer_mode) {
        this.timer_mode = timer_mode;
    }

    public void setTomato_long_rest_num(int tomato_long_rest_num) {
        this.tomato_long_rest_num = tomato_long_rest_num;
    }

    public void setTomato_long_rest_period(int tomato_long_rest_period) {
        this.tomato_long_rest_period = tomato_long_rest_period;
    }

    public void setTomato_period(int tomato_period) {
        this.tomato_period = tomato_period;
    }

    public void setTomato_short_rest_period(int tomato_short_rest_period) {
        this.tomato_short_rest_period = tomato_short_rest_period;
    }

    public void setTurn_off_time(String turn_off_time) {
        this.turn_off_time = turn_off_time;
    }

    public void setTurn_on_time(String turn_on_time) {
        this.turn_on_time = turn_on_time;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVolume_desc(String volume_desc) {
        this.volume_desc = volume_desc;
    }

    public void setVolume_index(String volume_index) {
        this.volume_index = volume_index;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    /**
     * Per-device permission switches held as int flags and returned as stored; Gson builds it
     * through the implicit no-arg constructor, so a flag missing from the JSON reads as 0.
     */
    public static class Permissions implements Serializable {
        private int schedule_punch;
        private int auto_task;
        private int audio_help;

        public int getAudio_help() {
            return audio_help;
        }

        public int getAuto_task() {
            return auto_task;
        }

        public int getSchedule_punch() {
            return schedule_punch;
        }

        public void setAudio_help(int audio_help) {
            this.audio_help = audio_help;
        }

        public void setAuto_task(int auto_task) {
            this.auto_task = auto_task;
        }

        public void setSchedule_punch(int schedule_punch) {
            this.schedule_punch = schedule_punch;
        }
    }
}
