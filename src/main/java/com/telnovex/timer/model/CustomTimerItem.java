/*
 * Describes one user-defined timer in a slot and turns its raw fields into display text: a name, a
 * type label, a duration and a short value. Each text method comes in two forms, one returning
 * fixed Chinese text and one taking a Context to look up string resources. Both forms follow the
 * same branches.
 */
package com.telnovex.timer.model;

import android.content.Context;

import com.telnovex.timer.R;

import java.io.Serializable;

public class CustomTimerItem implements Serializable {
    private String timer_id;
    private int slot_index;
    private int duration_minutes;
    private int duration_seconds;
    private String name;
    private String timer_type;
    private int count;
    private int config_enabled;
    /**
     * Unlike the other fields, which start at zero or null, enabled starts at 1.
     */
    private int enabled = 1;

    /**
     * A null, empty or all-space name falls back to the minute count, so a nameless 25-minute
     * timer shows 25 followed by the minute word; a set name is returned trimmed.
     */
    public String displayName() {
        if (name != null && name.trim().length() > 0) return name.trim();
        return getDuration_minutes() + "分钟";
    }

    /**
     * Works from duration_seconds alone and clamps negatives to zero. At an hour or more the
     * seconds are dropped: 3725 gives 62 minutes and shows 1 hour 2 minutes, 90 gives 1 minute 30
     * seconds, and 45 gives 45 seconds.
     */
    public String durationText() {
        int seconds = Math.max(0, duration_seconds);
        int minutes = seconds / 60;
        int remain = seconds % 60;
        if (minutes >= 60) return minutes / 60 + "小时" + minutes % 60 + "分钟";
        if (minutes > 0) return minutes + "分钟" + (remain > 0 ? remain + "秒" : "");
        return remain + "秒";
    }

    public int getConfig_enabled() {
        return config_enabled;
    }

    public int getCount() {
        return count;
    }

    public int getDuration_minutes() {
        return duration_minutes;
    }

    public int getDuration_seconds() {
        return duration_seconds;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public int getSlot_index() {
        return slot_index;
    }

    public String getTimer_id() {
        return timer_id;
    }

    public String getTimer_type() {
        return timer_type;
    }

    public void setConfig_enabled(int config_enabled) {
        this.config_enabled = config_enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration_minutes(int duration_minutes) {
        this.duration_minutes = duration_minutes;
    }

    public void setDuration_seconds(int duration_seconds) {
        this.duration_seconds = duration_seconds;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlot_index(int slot_index) {
        this.slot_index = slot_index;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }

    public void setTimer_type(String timer_type) {
        this.timer_type = timer_type;
    }

    public String typeName() {
        // Only the exact strings timer and tomato get their own labels; any other value, null
        // included, gets the count-up label.
        if ("timer".equals(timer_type)) return "倒计时";
        return "tomato".equals(timer_type) ? "番茄计时" : "正计时";
    }

    public String valueText() {
        // A stopwatch shows an infinity sign; any other type shows duration_minutes raised to at
        // least 1, so 0 minutes displays as 1min.
        return "stopwatch".equals(timer_type) ? "∞" : Math.max(1, duration_minutes) + "min";
    }
    public String displayName(Context context) {
        if (name != null && name.trim().length() > 0) {
            return name.trim();
        }
        return context.getString(R.string.duration_minutes, getDuration_minutes());
    }

    public String typeName(Context context) {
        if ("timer".equals(timer_type)) {
            return context.getString(R.string.timer_type_countdown);
        }
        return "tomato".equals(timer_type)
                ? context.getString(R.string.timer_type_tomato)
                : context.getString(R.string.timer_type_stopwatch);
    }

    /**
     * Follows the same branches as the no-argument durationText but picks among four format
     * strings; a whole number of minutes, such as 120 seconds, uses the minutes-only string.
     */
    public String durationText(Context context) {
        int seconds = Math.max(0, duration_seconds);
        int minutes = seconds / 60;
        int remain = seconds % 60;
        if (minutes >= 60) {
            return context.getString(R.string.duration_hours_minutes, minutes / 60, minutes % 60);
        }
        if (minutes > 0) {
            return remain > 0
                    ? context.getString(R.string.duration_minutes_seconds, minutes, remain)
                    : context.getString(R.string.duration_minutes, minutes);
        }
        return context.getString(R.string.duration_seconds, remain);
    }
}
