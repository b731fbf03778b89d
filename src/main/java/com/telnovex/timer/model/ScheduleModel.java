/*
 * Mutable data holder for a list of schedule entries plus page-level values: a punch-complete
 * flag, a sentence, an update time, a url string and a device status. ScheduleModel holds the list
 * reference. Each SchedulesBean describes one entry through its repeat, timing, reward, rest and
 * punch settings, and DeviceStatus holds two int flags. Every accessor here stores or returns a
 * field directly, with no validation, copying or derivation, so keeping related fields consistent
 * rests with the callers.
 */
package com.telnovex.timer.model;

import java.util.List;

/**
 * An instance made with new has null for schedules, device_status and each string, and false for
 * the punch-complete flag, until the setters run.
 */
public class ScheduleModel {

    private boolean is_punch_complete;
    private List<SchedulesBean> schedules;
    private String sentence;
    /**
     * Kept as an unparsed string; nothing here compares it with any entry's times.
     */
    private String schedule_update_time;
    private String url;
    private DeviceStatus device_status;

    public DeviceStatus getDevice_status() {
        return device_status;
    }

    public String getSchedule_update_time() {
        return schedule_update_time;
    }

    /**
     * The stored list itself is returned, not a copy. setSchedules stores the caller's reference,
     * so later changes to that list by the caller also appear here.
     */
    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public String getSentence() {
        return sentence;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This flag is independent of each entry's is_completed, and setting one never updates the
     * other.
     */
    public boolean isIs_punch_complete() {
        return is_punch_complete;
    }

    public void setDevice_status(DeviceStatus device_status) {
        this.device_status = device_status;
    }

    public void setIs_punch_complete(boolean is_punch_complete) {
        this.is_punch_complete = is_punch_complete;
    }

    public void setSchedule_update_time(String schedule_update_time) {
        this.schedule_update_time = schedule_update_time;
    }

    public void setSchedules(List<SchedulesBean> schedules) {
        this.schedules = schedules;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One schedule entry. Fields default to null, 0 or false, except comment_level, which starts
     * at -1.
     */
    public static class SchedulesBean {
        private String schedule_id; //重复id
        private String detail_task_id;
        private String name;        //名称
        /**
         * setRepeat_type accepts any string, including ones outside the values noted beside this
         * field, and repeat_rule is stored unparsed beside it.
         */
        private String repeat_type; //重复规则 day，  week, month，year, define,week_num;
        private String repeat_rule; //重复规则
        private String item_time;
        private String next_ring_date;
        private String origin_date;
        /**
         * setOrigin_date leaves origin_date_text unchanged, so a caller who changes the date must
         * update the text as well to keep the two aligned.
         */
        private String origin_date_text;  //MM月dd日
        /**
         * collections, collection_names and collection_ids are three independent strings, neither
         * split nor matched against each other here. is_belong_collections is a separate int that
         * none of them updates.
         */
        private String collections;
        private String collection_names;
        private String collection_ids;
        private String fast_copy_repeat_type;
        /**
         * task_type and task_complete_time are free-form strings; is_completed is a separate int
         * and is not derived from task_complete_time.
         */
        private String task_type; //normal ：概要任务 punch:打卡
        private String task_complete_time; //outdate 已过期   yes完成 no 未完成
        private String define_repeat_type;
        private String create_date;
        private String end_date;
        private String voice_type;
        private String color;

        /**
         * start_time and end_time are raw strings, and nothing checks that end_time comes after
         * start_time.
         */
        private String start_time; //专注任务使用
        private String end_time; //专注任务使用
        private String create_time;

        /**
         * ap starts at 0 here, whereas ScheduleCollection.AP starts at 1, so an unfilled entry and
         * a fresh collection report different levels.
         */
        private int ap;
        private int use_time;
        /**
         * Both setters accept any int, including values outside the ranges noted beside these
         * fields.
         */
        private int award;          // 0无悬赏 1 有悬赏
        private int award_type;     //0标准1动力2奖金
        private int create_role;    //1次数2分割
        private int countdown_day;

        private int is_belong_collections; //是否属于栖息地
        private int is_carry_forward_once;
        /**
         * There are two parallel sets of rest settings, the plain ones and the tomato_ ones.
         * Setting tomato_short_rest_period does not change short_rest_period, and the reverse also
         * holds.
         */
        private int tomato_period;
        private int short_rest_period;
        private int long_rest_period;
        private int long_rest_interval_num;
        private int tomato_short_rest_period;
        private int tomato_long_rest_period;
        private int tomato_long_rest_interval_num;
        /**
         * Unbounded int; 0 or a negative value is stored as given.
         */
        private int timer_task_minute;
        private int if_check_in;
        private int punch_window_days;   //可补卡
        /**
         * Target and current are unbounded ints, so current may exceed target and target may be 0.
         * A progress ratio needs both a zero check and a double conversion. For example, current 2
         * over target 3 in int division gives 0, and 2 / 0 throws ArithmeticException.
         */
        private int punch_progress_target; //周期内需要打卡的总次数
        private int punch_progress_current; //周期内需要打卡的完成次数
        private boolean synchronous; //是否同步成时光簿

        /**
         * filter_holiday is a boolean, while is_holiday here and IsFilterHoliday in
         * ScheduleCollection are ints. Setting one never changes the others.
         */
        private boolean filter_holiday;
        /**
         * Stored as an unparsed string; nothing here reads or validates its contents.
         */
        private String recurrence_json;
        /**
         * The reference is stored and returned as given, and may be null.
         */
        private ScheduleToolBinding tool_binding;
        private boolean too_short_flag; //任务太短
        private int is_holiday;
        /**
         * is_enable and active are separate booleans; set_enable and setActive each touch only
         * their own field.
         */
        private boolean is_enable;  //开启/关闭
        private boolean active;     //启用/禁用
        private boolean lazy_mode;
        private int is_completed; //是否完成 0 未完成 1 完成
        private int is_pinned;  //是否置顶
        /**
         * Starts at -1 rather than 0, so an entry whose setter never ran reports -1.
         */
        private int comment_level = -1;

        public int getAp() {
            return ap;
        }

        public int getAward() {
            return award;
        }

        public int getAward_type() {
            return award_type;
        }

        public String getCollection_ids() {
            return collection_ids;
        }

        public String getCollection_names() {
            return collection_names;
        }

        public String getCollections() {
            return collections;
        }

        public String getColor() {
            return color;
        }

        public int getComment_level() {
            return comment_level;
        }

        public int getCountdown_day() {
            return countdown_day;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getCreate_role() {
            return create_role;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDefine_repeat_type() {
            return define_repeat_type;
        }

        public String getDetail_task_id() {
            return detail_task_id;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFast_copy_repeat_type() {
            return fast_copy_repeat_type;
        }

        public int getIf_check_in() {
            return if_check_in;
        }

        public int getIs_belong_collections() {
            return is_belong_collections;
        }

        public int getIs_carry_forward_once() {
            return is_carry_forward_once;
        }

        public int getIs_completed() {
            return is_completed;
        }

        public int getIs_holiday() {
            return is_holiday;
        }

        public int getIs_pinned() {
            return is_pinned;
        }

        public String getItem_time() {
            return item_time;
        }

        public int getLong_rest_interval_num() {
            return long_rest_interval_num;
        }

        public int getLong_rest_period() {
            return long_rest_period;
        }

        public String getName() {
            return name;
        }

        public String getNext_ring_date() {
            return next_ring_date;
        }

        public String getOrigin_date() {
            return origin_date;
        }

        public String getOrigin_date_text() {
            return origin_date_text;
        }

        public int getPunch_progress_current() {
            return punch_progress_current;
        }

        public int getPunch_progress_target() {
            return punch_progress_target;
        }

        public int getPunch_window_days() {
            return punch_window_days;
        }

        public String getRecurrence_json() {
            return recurrence_json;
        }

        public String getRepeat_rule() {
            return repeat_rule;
        }

        public String getRepeat_type() {
            return repeat_type;
        }

        public String getSchedule_id() {
            return schedule_id;
        }

        public int getShort_rest_period() {
            return short_rest_period;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTask_complete_time() {
            return task_complete_time;
        }

        public String getTask_type() {
            return task_type;
        }

        public int getTimer_task_minute() {
            return timer_task_minute;
        }

        public int getTomato_long_rest_interval_num() {
            return tomato_long_rest_interval_num;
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

        public ScheduleToolBinding getTool_binding() {
            return tool_binding;
        }

        public int getUse_time() {
            return use_time;
        }

        public String getVoice_type() {
            return voice_type;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isFilter_holiday() {
            return filter_holiday;
        }

        public boolean isLazy_mode() {
            return lazy_mode;
        }

        public boolean isSynchronous() {
            return synchronous;
        }

        public boolean isToo_short_flag() {
            return too_short_flag;
        }

        /**
         * Reads is_enable. Together with set_enable it departs from the getX/setX naming used by
         * the other accessors, so searches for getIs_enable find nothing.
         */
        public boolean is_enable() {
            return is_enable;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setAp(int ap) {
            this.ap = ap;
        }

        public void setAward(int award) {
            this.award = award;
        }

        public void setAward_type(int award_type) {
            this.award_type = award_type;
        }

        public void setCollection_ids(String collection_ids) {
            this.collection_ids = collection_ids;
        }

        public void setCollection_names(String collection_names) {
            this.collection_names = collection_names;
        }

        public void setCollections(String collections) {
            this.collections = collections;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setComment_level(int comment_level) {
            this.comment_level = comment_level;
        }

        public void setCountdown_day(int countdown_day) {
            this.countdown_day = countdown_day;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCreate_role(int create_role) {
            this.create_role = create_role;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDefine_repeat_type(String define_repeat_type) {
            this.define_repeat_type = define_repeat_type;
        }

        public void setDetail_task_id(String detail_task_id) {
            this.detail_task_id = detail_task_id;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFast_copy_repeat_type(String fast_copy_repeat_type) {
            this.fast_copy_repeat_type = fast_copy_repeat_type;
        }

        public void setFilter_holiday(boolean filter_holiday) {
            this.filter_holiday = filter_holiday;
        }

        public void setIf_check_in(int if_check_in) {
            this.if_check_in = if_check_in;
        }

        public void setIs_belong_collections(int is_belong_collections) {
            this.is_belong_collections = is_belong_collections;
        }

        public void setIs_carry_forward_once(int is_carry_forward_once) {
            this.is_carry_forward_once = is_carry_forward_once;
        }

        public void setIs_completed(int is_completed) {
            this.is_completed = is_completed;
        }

        public void setIs_holiday(int is_holiday) {
            this.is_holiday = is_holiday;
        }

        public void setIs_pinned(int is_pinned) {
            this.is_pinned = is_pinned;
        }

        public void setItem_time(String item_time) {
            this.item_time = item_time;
        }

        public void setLazy_mode(boolean lazy_mode) {
            this.lazy_mode = lazy_mode;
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

        public void setNext_ring_date(String next_ring_date) {
            this.next_ring_date = next_ring_date;
        }

        public void setOrigin_date(String origin_date) {
            this.origin_date = origin_date;
        }

        public void setOrigin_date_text(String origin_date_text) {
            this.origin_date_text = origin_date_text;
        }

        public void setPunch_progress_current(int punch_progress_current) {
            this.punch_progress_current = punch_progress_current;
        }

        public void setPunch_progress_target(int punch_progress_target) {
            this.punch_progress_target = punch_progress_target;
        }

        public void setPunch_window_days(int punch_window_days) {
            this.punch_window_days = punch_window_days;
        }

        public void setRecurrence_json(String recurrence_json) {
            this.recurrence_json = recurrence_json;
        }

        public void setRepeat_rule(String repeat_rule) {
            this.repeat_rule = repeat_rule;
        }

        public void setRepeat_type(String repeat_type) {
            this.repeat_type = repeat_type;
        }

        public void setSchedule_id(String schedule_id) {
            this.schedule_id = schedule_id;
        }

        public void setShort_rest_period(int short_rest_period) {
            this.short_rest_period = short_rest_period;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setSynchronous(boolean synchronous) {
            this.synchronous = synchronous;
        }

        public void setTask_complete_time(String task_complete_time) {
            this.task_complete_time = task_complete_time;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public void setTimer_task_minute(int timer_task_minute) {
            this.timer_task_minute = timer_task_minute;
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

        public void setToo_short_flag(boolean too_short_flag) {
            this.too_short_flag = too_short_flag;
        }

        public void setTool_binding(ScheduleToolBinding tool_binding) {
            this.tool_binding = tool_binding;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }

        public void setVoice_type(String voice_type) {
            this.voice_type = voice_type;
        }

        public void set_enable(boolean enable) {
            is_enable = enable;
        }
    }

    /**
     * Both flags are ints, and the setters accept any value, including ones other than 0 and 1.
     */
    public static class DeviceStatus {
        private int is_sleep; //是否休眠
        private int online;   //是否在线 0 不在线  1在线

        public int getIs_sleep() {
            return is_sleep;
        }

        public int getOnline() {
            return online;
        }

        public void setIs_sleep(int is_sleep) {
            this.is_sleep = is_sleep;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
