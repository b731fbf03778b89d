/*
 * Holds one natural-language parsing result: a success flag, the source text, a creation date, a
 * reminder time, repeat type and rule, and a timer type and period. The getters and setters repeat
 * the snake_case field names.
 */
package com.telnovex.timer.model;

import app.util.DateUtils;

public class NlpParseResult {

    private String create_date;
    private boolean is_success;
    private String remind_time;
    private String repeat_rule;
    private String repeat_type;
    private String text;
    /**
     * Plain int, so it reads 0 when never set.
     */
    private int timer_period;
    private String timer_type;

    public String getCreateDateAndWeek() {
        // create_date goes straight to DateUtils.getWeekday, so it must be in a format that helper
        // accepts. The result is the date followed by the weekday in parentheses.
        return create_date + "(" + DateUtils.getWeekday(create_date) + ")";
    }
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getRepeat_rule() {
        return repeat_rule;
    }

    public void setRepeat_rule(String repeat_rule) {
        this.repeat_rule = repeat_rule;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTimer_period() {
        return timer_period;
    }

    public void setTimer_period(int timer_period) {
        this.timer_period = timer_period;
    }

    public String getTimer_type() {
        return timer_type;
    }

    public void setTimer_type(String timer_type) {
        this.timer_type = timer_type;
    }
}
