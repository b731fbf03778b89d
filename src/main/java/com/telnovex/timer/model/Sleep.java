/*
 * Plain holder for one sleep schedule: its id, start and end times, repeat rule, and an enable
 * value. Each field is read and written directly with no checks.
 */
package com.telnovex.timer.model;

public class Sleep {




    private String end_time;
    /**
     * Kept as an int rather than a boolean, so any number passes through unchanged and callers
     * decide what counts as enabled.
     */
    private int is_enable;
    private String repeat_rule;
    private String sleep_id;
    private String start_time;

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public String getRepeat_rule() {
        return repeat_rule;
    }

    public String getSleep_id() {
        return sleep_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public void setRepeat_rule(String repeat_rule) {
        this.repeat_rule = repeat_rule;
    }

    public void setSleep_id(String sleep_id) {
        this.sleep_id = sleep_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
