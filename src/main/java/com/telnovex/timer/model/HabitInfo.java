/*
 * Carries the details of one habit: name, start date, length in days, deposit and per-check-in
 * reward, check-in counters, tomato timer settings, group participants and per-day check-in
 * results. Every field is a plain value with a getter and setter, and nothing is computed or
 * validated, so counters such as success and fail days are stored independently and need not add
 * up. Two nested beans describe group users and individual check-in entries.
 */
package com.telnovex.timer.model;

import java.util.List;

public class HabitInfo {
    private String begin_date;
    private String contract_url;
    /**
     * Length of the habit in days as an int, 0 until set.
     */
    private int days;
    /**
     * Deposit and single_reward are floats, so money amounts carry float rounding and default to
     * 0.
     */
    private float deposit;
    /**
     * Stored as a String, unlike the int punch_card_days and success_punch_card_days, so callers
     * must parse it before doing arithmetic. The same holds for the other String day counts in
     * this class.
     */
    private String fail_punch_card_days;
    /**
     * A String here, whereas FreedomTimeInfo keeps freedom_time as an int, so values moving
     * between the two need conversion.
     */
    private String freedom_time;
    private List<GroupUserBean> group_users;
    /**
     * An int, not a boolean. Its getter is_group() returns the raw number, and no mapping to true
     * or false happens here.
     */
    private int is_group;
    /**
     * Its getter is getIs_open_treasure_chest rather than the usual is-prefixed form.
     */
    private boolean is_open_treasure_chest;
    private String lastest_continuou_punch_card_days;
    private String level;
    private String max_continuou_punch_card_days;
    private String name;
    private String no_punch_card_days;
    private String party_b_name;
    private int punch_card_days;
    /**
     * One PunchCardInfoBean per recorded check-in; the list stays null until set.
     */
    private List<PunchCardInfoBean> punch_card_info;
    private String schedule;
    private float single_reward;
    private int success_punch_card_days;
    private String time_manage_clock_datetime;
    private String timer_period;
    private String timer_type;
    /**
     * Four tomato-timer ints: how many work periods come between long rests, the long rest length,
     * the work period and the short rest length. No unit is enforced, and all default to 0.
     */
    private int tomato_long_rest_interval_num;
    private int tomato_long_rest_period;
    private int tomato_period;
    private int tomato_short_rest_period;
    private String tool_binding;


    public String getBegin_date() {
        return this.begin_date;
    }

    public String getContract_url() {
        return this.contract_url;
    }

    public int getDays() {
        return this.days;
    }

    public float getDeposit() {
        return this.deposit;
    }

    public String getFail_punch_card_days() {
        return this.fail_punch_card_days;
    }

    public String getFreedom_time() {
        return this.freedom_time;
    }

    public List<GroupUserBean> getGroup_users() {
        return this.group_users;
    }

    public boolean getIs_open_treasure_chest() {
        return this.is_open_treasure_chest;
    }

    public String getLastest_continuou_punch_card_days() {
        return this.lastest_continuou_punch_card_days;
    }

    public String getLevel() {
        return this.level;
    }

    public String getMax_continuou_punch_card_days() {
        return this.max_continuou_punch_card_days;
    }

    public String getName() {
        return this.name;
    }

    public String getNo_punch_card_days() {
        return this.no_punch_card_days;
    }

    public String getParty_b_name() {
        return this.party_b_name;
    }

    public int getPunch_card_days() {
        return this.punch_card_days;
    }

    public List<PunchCardInfoBean> getPunch_card_info() {
        return this.punch_card_info;
    }

    public String getSchedule() {
        return this.schedule;
    }

    public float getSingle_reward() {
        return this.single_reward;
    }

    public int getSuccess_punch_card_days() {
        return this.success_punch_card_days;
    }

    public String getTime_manage_clock_datetime() {
        return this.time_manage_clock_datetime;
    }

    public String getTimer_period() {
        return this.timer_period;
    }

    public String getTimer_type() {
        return this.timer_type;
    }

    public int getTomato_long_rest_interval_num() {
        return this.tomato_long_rest_interval_num;
    }

    public int getTomato_long_rest_period() {
        return this.tomato_long_rest_period;
    }

    public int getTomato_period() {
        return this.tomato_period;
    }

    public int getTomato_short_rest_period() {
        return this.tomato_short_rest_period;
    }

    public String getTool_binding() {
        return this.tool_binding;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public void setFail_punch_card_days(String fail_punch_card_days) {
        this.fail_punch_card_days = fail_punch_card_days;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setGroup_users(List<GroupUserBean> group_users) {
        this.group_users = group_users;
    }

    public void setIs_open_treasure_chest(boolean is_open_treasure_chest) {
        this.is_open_treasure_chest = is_open_treasure_chest;
    }

    public void setLastest_continuou_punch_card_days(String lastest_continuou_punch_card_days) {
        this.lastest_continuou_punch_card_days = lastest_continuou_punch_card_days;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMax_continuou_punch_card_days(String max_continuou_punch_card_days) {
        this.max_continuou_punch_card_days = max_continuou_punch_card_days;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo_punch_card_days(String no_punch_card_days) {
        this.no_punch_card_days = no_punch_card_days;
    }

    public void setParty_b_name(String party_b_name) {
        this.party_b_name = party_b_name;
    }

    public void setPunch_card_days(int punch_card_days) {
        this.punch_card_days = punch_card_days;
    }

    public void setPunch_card_info(List<PunchCardInfoBean> punch_card_info) {
        this.punch_card_info = punch_card_info;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSingle_reward(float single_reward) {
        this.single_reward = single_reward;
    }

    public void setSuccess_punch_card_days(int success_punch_card_days) {
        this.success_punch_card_days = success_punch_card_days;
    }

    public void setTime_manage_clock_datetime(String time_manage_clock_datetime) {
        this.time_manage_clock_datetime = time_manage_clock_datetime;
    }

    public void setTimer_period(String timer_period) {
        this.timer_period = timer_period;
    }

    public void setTimer_type(String timer_type) {
        this.timer_type = timer_type;
    }

    public void setTomato_long_rest_interval_num(int tomato_long_rest_interval_num) {
        this.tomato_long_rest_interval_num = tomato_long_rest_interval_num;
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

    public void setTool_binding(String tool_binding) {
        this.tool_binding = tool_binding;
    }

    /**
     * Returns the int field unchanged despite its boolean-style name, and setIs_group is its
     * matching setter.
     */
    public int is_group() {
        return this.is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    /**
     * One participant in a group habit. The fields start with capital letters, and the setters
     * take lowercase parameters but assign them to those capitalized fields. IsDevice and IsOut
     * are ints, not booleans.
     */
    public static class GroupUserBean {
        private float Deposit;
        private int IsDevice;
        private int IsOut;
        private String Nickname;
        private String Url;

        public float getDeposit() {
            return this.Deposit;
        }

        public int getIsDevice() {
            return this.IsDevice;
        }

        public int getIsOut() {
            return this.IsOut;
        }

        public String getNickname() {
            return this.Nickname;
        }

        public String getUrl() {
            return this.Url;
        }

        public void setDeposit(float deposit) {
            this.Deposit = deposit;
        }

        public void setIsDevice(int isDevice) {
            this.IsDevice = isDevice;
        }

        public void setIsOut(int isOut) {
            this.IsOut = isOut;
        }

        public void setNickname(String nickname) {
            this.Nickname = nickname;
        }

        public void setUrl(String url) {
            this.Url = url;
        }
    }

    /**
     * One check-in, made of a date string, its id and an int result code; no meaning of the result
     * values is defined here.
     */
    public static class PunchCardInfoBean {
        private String date;
        private String punch_card_id;
        private int result;

        public String getDate() {
            return this.date;
        }

        public String getPunch_card_id() {
            return this.punch_card_id;
        }

        public int getResult() {
            return this.result;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPunch_card_id(String punch_card_id) {
            this.punch_card_id = punch_card_id;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
