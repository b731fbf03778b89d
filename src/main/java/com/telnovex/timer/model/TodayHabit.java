/*
 * Holds one day's habit summary as a Gson-mapped object: top-level counts, flags and text, plus
 * two lists of per-habit NoPunchCardInfoBean records. Each of those records can carry
 * RecentPunchCard history, a ScheduleToolBinding and GroupMember entries. The outer class only
 * stores and returns values. The one piece of derived logic is NoPunchCardInfoBean.isAgentPlan,
 * which combines two fields into a flag. The nested beans are static, so they can be built without
 * an outer instance. Lists are held by reference and stay null until set.
 */
package com.telnovex.timer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayHabit {
    /**
     * Typed as ScheduleModel.DeviceStatus, not the DeviceStatus class nested below, so
     * getDevice_status and setDevice_status exchange that other class; code expecting the nested
     * type will not compile against them.
     */
    private ScheduleModel.DeviceStatus device_status;

    /**
     * get_up and sleep are raw Strings; nothing here parses them as times.
     */
    private String get_up;

    /**
     * habits and punch_card_habits are independent ints; neither is computed from the sizes of the
     * two lists.
     */
    private int habits;

    private boolean is_group_lock;

    private boolean is_lock;

    /**
     * Gson fills this field from either JSON key; if one object carries both keys, the one read
     * later wins. On serialization it is always written as is_today_draw_card. Being
     * package-private does not matter to Gson, so it maps like the private fields.
     */
    @SerializedName(value = "is_today_draw_card", alternate = "is_today_open_treasure_chest")
    boolean is_today_draw_card;

    /**
     * Shares its element type with punch_card_info, so the same accessors and isAgentPlan work on
     * items from either list.
     */
    private List<NoPunchCardInfoBean> no_punch_card_info;

    String open_treasure_chest_tip;

    /**
     * Held as a String while punch_card_success_num is an int, so code comparing or adding the two
     * counts must parse this one first; a null or non-numeric value is passed through unchanged.
     */
    private String punch_card_fail_num;

    private int punch_card_habits;

    private List<NoPunchCardInfoBean> punch_card_info;

    private int punch_card_success_num;

    private String sentence;

    private String sleep;

    /**
     * An int here, while TodayOpenTreasureChest keeps its level as a String, so comparing the two
     * needs a parse.
     */
    int today_open_treasure_chest_level;

    private String url;

    /**
     * Two int flags with plain accessors; nothing here limits them to 0 or 1.
     */
    public static class DeviceStatus {
        private int is_sleep;

        private int online;

        public int getIs_sleep() {
            return this.is_sleep;
        }

        public int getOnline() {
            return this.online;
        }

        public void setIs_sleep(int is_sleep) {
            this.is_sleep = is_sleep;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }

    /**
     * One dated result from a habit's recent history.
     */
    public static class RecentPunchCard {
        private String date;

        /**
         * A boxed Integer, so an absent value stays null rather than becoming 0; unboxing it into
         * an int without a null check throws NullPointerException.
         */
        private Integer result;

        public String getDate() {
            return this.date;
        }

        public Integer getResult() {
            return this.result;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setResult(Integer result) {
            this.result = result;
        }
    }

    /**
     * Per-habit record used by both lists of TodayHabit. Absent numeric fields read 0, booleans
     * false and objects null, with the one exception of is_enable.
     */
    public static class NoPunchCardInfoBean {
        private int ap;

        private String begin_date;

        private String days;

        private String habit_id;

        private int is_completed;

        /**
         * Starts at 1 rather than 0. Gson builds this class through its implicit no-argument
         * constructor, which runs the initializer, so JSON lacking this key still leaves 1.
         */
        private int is_enable = 1;

        private int is_group_habit;

        /**
         * long_rest_interval_num, long_rest_period, short_rest_period and tomato_period mirror the
         * same-named ints in TomatoAlarmClockTaskInfo and TomatoInfo; no code here checks that
         * they are positive or converts between those classes.
         */
        private int long_rest_interval_num;

        private int long_rest_period;

        private String name;

        private String plan_source;

        private String punch_card_days;

        private List<RecentPunchCard> recent_punch_cards;

        private String result;

        private int short_rest_period;

        /**
         * A float, so a value such as 0.1 is stored approximately and summing many rewards can
         * drift slightly.
         */
        private float single_reward;

        /**
         * A boolean read through isStatus, while is_completed, is_enable and is_group_habit are
         * int flags read through getIs_ methods.
         */
        private boolean status;

        private String time_manage_clock_datetime;

        private int timer_task_minute;

        private String timer_type;

        private String today_punch_card_record_id;

        private int tomato_period;

        private ScheduleToolBinding tool_binding;

        private List<GroupMember> user_ids;

        public int getAp() {
            return this.ap;
        }

        public String getBegin_date() {
            return this.begin_date;
        }

        public String getDays() {
            return this.days;
        }

        public String getHabit_id() {
            return this.habit_id;
        }

        public int getIs_completed() {
            return this.is_completed;
        }

        public int getIs_enable() {
            return this.is_enable;
        }

        public int getIs_group_habit() {
            return this.is_group_habit;
        }

        public int getLong_rest_interval_num() {
            return this.long_rest_interval_num;
        }

        public int getLong_rest_period() {
            return this.long_rest_period;
        }

        public String getName() {
            return this.name;
        }

        public String getPlan_source() {
            return this.plan_source;
        }

        public String getPunch_card_days() {
            return this.punch_card_days;
        }

        public List<RecentPunchCard> getRecent_punch_cards() {
            return this.recent_punch_cards;
        }

        public String getResult() {
            return this.result;
        }

        public int getShort_rest_period() {
            return this.short_rest_period;
        }

        public float getSingle_reward() {
            return this.single_reward;
        }

        public String getTime_manage_clock_datetime() {
            return this.time_manage_clock_datetime;
        }

        public int getTimer_task_minute() {
            return this.timer_task_minute;
        }

        public String getTimer_type() {
            return this.timer_type;
        }

        public String getToday_punch_card_record_id() {
            return this.today_punch_card_record_id;
        }

        public int getTomato_period() {
            return this.tomato_period;
        }

        public ScheduleToolBinding getTool_binding() {
            return this.tool_binding;
        }

        public List<GroupMember> getUser_ids() {
            return this.user_ids;
        }

        /**
         * True when ap is exactly 1 or plan_source equals "ap_agent"; either condition alone
         * suffices. Calling equals on the literal means a null plan_source counts as no match
         * instead of throwing. For example, ap 1 with plan_source null gives true, and ap 0 with
         * "ap_agent" gives true. ap 2 with "AP_AGENT" gives false, because the comparison is
         * case-sensitive.
         */
        public boolean isAgentPlan() {
            return (this.ap == 1 || "ap_agent".equals(this.plan_source));
        }

        public boolean isStatus() {
            return this.status;
        }

        public void setAp(int ap) {
            this.ap = ap;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setHabit_id(String habit_id) {
            this.habit_id = habit_id;
        }

        public void setIs_completed(int is_completed) {
            this.is_completed = is_completed;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public void setIs_group_habit(int is_group_habit) {
            this.is_group_habit = is_group_habit;
        }

        public void setLong_rest_interval_num(int long_rest_interval_num) {
            this.long_rest_interval_num = long_rest_interval_num;
        }

        public void setLong_rest_period(int long_rest_period) {
            this.long_rest_period = long_rest_period;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlan_source(String plan_source) {
            this.plan_source = plan_source;
        }

        public void setPunch_card_days(String punch_card_days) {
            this.punch_card_days = punch_card_days;
        }

        public void setRecent_punch_cards(List<RecentPunchCard> recent_punch_cards) {
            this.recent_punch_cards = recent_punch_cards;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setShort_rest_period(int short_rest_period) {
            this.short_rest_period = short_rest_period;
        }

        public void setSingle_reward(float single_reward) {
            this.single_reward = single_reward;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTime_manage_clock_datetime(String time_manage_clock_datetime) {
            this.time_manage_clock_datetime = time_manage_clock_datetime;
        }

        public void setTimer_task_minute(int timer_task_minute) {
            this.timer_task_minute = timer_task_minute;
        }

        public void setTimer_type(String timer_type) {
            this.timer_type = timer_type;
        }

        public void setToday_punch_card_record_id(String today_punch_card_record_id) {
            this.today_punch_card_record_id = today_punch_card_record_id;
        }

        public void setTomato_period(int tomato_period) {
            this.tomato_period = tomato_period;
        }

        public void setTool_binding(ScheduleToolBinding tool_binding) {
            this.tool_binding = tool_binding;
        }

        public void setUser_ids(List<GroupMember> user_ids) {
            this.user_ids = user_ids;
        }
    }

    public ScheduleModel.DeviceStatus getDevice_status() {
        return this.device_status;
    }

    public String getGet_up() {
        return this.get_up;
    }

    public int getHabits() {
        return this.habits;
    }

    public List<NoPunchCardInfoBean> getNo_punch_card_info() {
        return this.no_punch_card_info;
    }

    public String getOpen_treasure_chest_tip() {
        return this.open_treasure_chest_tip;
    }

    public String getPunch_card_fail_num() {
        return this.punch_card_fail_num;
    }

    public int getPunch_card_habits() {
        return this.punch_card_habits;
    }

    public List<NoPunchCardInfoBean> getPunch_card_info() {
        return this.punch_card_info;
    }

    public int getPunch_card_success_num() {
        return this.punch_card_success_num;
    }

    public String getSentence() {
        return this.sentence;
    }

    public String getSleep() {
        return this.sleep;
    }

    public int getToday_open_treasure_chest_level() {
        return this.today_open_treasure_chest_level;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Named after the field itself instead of an isX or getX form; the matching setters are
     * setIs_group_lock, setIs_lock and setIs_today_draw_card.
     */
    public boolean is_group_lock() {
        return this.is_group_lock;
    }

    public boolean is_lock() {
        return this.is_lock;
    }

    public boolean is_today_draw_card() {
        return this.is_today_draw_card;
    }

    public void setDevice_status(ScheduleModel.DeviceStatus device_status) {
        this.device_status = device_status;
    }

    public void setGet_up(String get_up) {
        this.get_up = get_up;
    }

    public void setHabits(int habits) {
        this.habits = habits;
    }

    public void setIs_group_lock(boolean is_group_lock) {
        this.is_group_lock = is_group_lock;
    }

    public void setIs_lock(boolean is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_today_draw_card(boolean is_today_draw_card) {
        this.is_today_draw_card = is_today_draw_card;
    }

    public void setNo_punch_card_info(List<NoPunchCardInfoBean> no_punch_card_info) {
        this.no_punch_card_info = no_punch_card_info;
    }

    public void setOpen_treasure_chest_tip(String open_treasure_chest_tip) {
        this.open_treasure_chest_tip = open_treasure_chest_tip;
    }

    public void setPunch_card_fail_num(String punch_card_fail_num) {
        this.punch_card_fail_num = punch_card_fail_num;
    }

    public void setPunch_card_habits(int punch_card_habits) {
        this.punch_card_habits = punch_card_habits;
    }

    public void setPunch_card_info(List<NoPunchCardInfoBean> punch_card_info) {
        this.punch_card_info = punch_card_info;
    }

    public void setPunch_card_success_num(int punch_card_success_num) {
        this.punch_card_success_num = punch_card_success_num;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setToday_open_treasure_chest_level(int today_open_treasure_chest_level) {
        this.today_open_treasure_chest_level = today_open_treasure_chest_level;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
