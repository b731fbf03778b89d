/*
 * Holds a read-only snapshot of one schedule's archive as a tree of nested value classes. The root
 * groups the base totals, the config, the current state, the debug flags, the reward and its list
 * of reward events, the stats, a summary, today's events and today's punch record. Stats holds one
 * Period each for week, month and year, and each Period carries a per-day list of CalendarDay
 * entries. Getters are the only methods, and none computes, checks or relates one value to
 * another, so any consistency between totals and per-day entries is up to whoever fills the
 * fields.
 */
package com.telnovex.timer.model;

import java.util.List;

/**
 * No setter or constructor exists in any class here, so an object built with new keeps null in
 * every object, String and List field and 0 in every int. Values can only be placed in the private
 * fields by reflection.
 */
public class ScheduleArchiveDetail {

    private Base base;
    private Config config;
    private CurrentState current_state;
    private DebugFlags debug_flags;
    private Reward reward;
    /**
     * Either list is null rather than empty when never filled. The getters return the stored list
     * itself, so a change made through the returned list shows in this object.
     */
    private List<RewardEvent> reward_events;
    private Stats stats;
    private SummaryRaw summary_raw;
    private List<TodayEvent> today_events;
    private TodayPunchRecord today_punch_record;

    public Base getBase() {
        return base;
    }

    public Config getConfig() {
        return config;
    }

    public CurrentState getCurrent_state() {
        return current_state;
    }

    public DebugFlags getDebug_flags() {
        return debug_flags;
    }

    public Reward getReward() {
        return reward;
    }

    public List<RewardEvent> getReward_events() {
        return reward_events;
    }

    public Stats getStats() {
        return stats;
    }

    public SummaryRaw getSummary_raw() {
        return summary_raw;
    }

    public List<TodayEvent> getToday_events() {
        return today_events;
    }

    public TodayPunchRecord getToday_punch_record() {
        return today_punch_record;
    }

    /**
     * total_punched_days and total_use_time are stored totals, not sums over Stats or the
     * calendars. Period, SummaryRaw, CalendarDay and TodayPunchRecord each keep their own use-time
     * ints, and none is derived from another.
     */
    public static class Base {
        private String create_date;
        private String name;
        private String schedule_id;
        private String start_date;
        private int total_punched_days;
        private int total_use_time;

        public String getCreate_date() {
            return create_date;
        }

        public String getName() {
            return name;
        }

        public String getSchedule_id() {
            return schedule_id;
        }

        public String getStart_date() {
            return start_date;
        }

        public int getTotal_punched_days() {
            return total_punched_days;
        }

        public int getTotal_use_time() {
            return total_use_time;
        }
    }

    /**
     * Dates, times and the repeat rule are kept as unparsed strings. is_active is an int, not a
     * boolean, so callers compare it to a number. Config.start_date and Base.start_date are
     * separate fields and may differ.
     */
    public static class Config {
        private String clock_code;
        private String clock_id;
        private String clock_name;
        private String end_date;
        private int is_active;
        private String remind_time;
        private String repeat_rule;
        private String repeat_type;
        private String start_date;
        private String task_type;
        private String time_palace_id;

        public String getClock_code() {
            return clock_code;
        }

        public String getClock_id() {
            return clock_id;
        }

        public String getClock_name() {
            return clock_name;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getIs_active() {
            return is_active;
        }

        public String getRemind_time() {
            return remind_time;
        }

        public String getRepeat_rule() {
            return repeat_rule;
        }

        public String getRepeat_type() {
            return repeat_type;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTask_type() {
            return task_type;
        }

        public String getTime_palace_id() {
            return time_palace_id;
        }
    }

    /**
     * All six fields are strings, times included, and nothing here orders or compares them; for
     * example, last_cancel_time may be later than last_punch_time.
     */
    public static class CurrentState {
        private String last_cancel_time;
        private String last_event_source;
        private String last_event_time;
        private String last_event_type;
        private String last_punch_time;
        private String status;

        public String getLast_cancel_time() {
            return last_cancel_time;
        }

        public String getLast_event_source() {
            return last_event_source;
        }

        public String getLast_event_time() {
            return last_event_time;
        }

        public String getLast_event_type() {
            return last_event_type;
        }

        public String getLast_punch_time() {
            return last_punch_time;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * The four flags are ints rather than booleans and read 0 when not filled.
     */
    public static class DebugFlags {
        private int has_behavior_event;
        private int has_punch_record;
        private int has_reward_record;
        private int has_use_time;

        public int getHas_behavior_event() {
            return has_behavior_event;
        }

        public int getHas_punch_record() {
            return has_punch_record;
        }

        public int getHas_reward_record() {
            return has_reward_record;
        }

        public int getHas_use_time() {
            return has_use_time;
        }
    }

    /**
     * actual_award is a boxed Double, so it can be null, which is distinct from 0.0. Unboxing a
     * null into a double throws NullPointerException, so test for null first. configured_award is
     * a primitive and reads 0.0 when absent.
     */
    public static class Reward {
        private Double actual_award;
        private double configured_award;
        private String type;

        public Double getActual_award() {
            return actual_award;
        }

        public double getConfigured_award() {
            return configured_award;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * type here is an int, whereas Reward.type is a String, so the two cannot be compared
     * directly.
     */
    public static class RewardEvent {
        private String bill_id;
        private String bill_name;
        private String business_id;
        private String name;
        private String time;
        private int type;
        private double value;

        public String getBill_id() {
            return bill_id;
        }

        public String getBill_name() {
            return bill_name;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public double getValue() {
            return value;
        }
    }

    /**
     * Any of the three Period references may be null if that period was not filled.
     */
    public static class Stats {
        private Period month;
        private Period week;
        private Period year;

        public Period getMonth() {
            return month;
        }

        public Period getWeek() {
            return week;
        }

        public Period getYear() {
            return year;
        }
    }

    /**
     * punched_days, expected_days and total_use_time are stored as given. Nothing checks that they
     * match the calendar entries, or that the calendar runs from begin_date to end_date.
     */
    public static class Period {
        private String begin_date;
        private List<CalendarDay> calendar;
        private String end_date;
        private int expected_days;
        private int punched_days;
        private int total_use_time;

        public String getBegin_date() {
            return begin_date;
        }

        public List<CalendarDay> getCalendar() {
            return calendar;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getExpected_days() {
            return expected_days;
        }

        public int getPunched_days() {
            return punched_days;
        }

        public int getTotal_use_time() {
            return total_use_time;
        }
    }

    /**
     * expected, punched and use_time are per-day ints, and status is a separate string. None of
     * them is computed from the others.
     */
    public static class CalendarDay {
        private String date;
        private int expected;
        private int punched;
        private String status;
        private int use_time;

        public String getDate() {
            return date;
        }

        public int getExpected() {
            return expected;
        }

        public int getPunched() {
            return punched;
        }

        public String getStatus() {
            return status;
        }

        public int getUse_time() {
            return use_time;
        }
    }

    /**
     * Has the same five scalar fields as Period, minus the calendar. The two classes are unrelated
     * types, so one cannot be passed where the other is expected.
     */
    public static class SummaryRaw {
        private String begin_date;
        private String end_date;
        private int expected_days;
        private int punched_days;
        private int total_use_time;

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getExpected_days() {
            return expected_days;
        }

        public int getPunched_days() {
            return punched_days;
        }

        public int getTotal_use_time() {
            return total_use_time;
        }
    }

    /**
     * duration_seconds is a primitive int and reads 0 when absent, while time is kept as an
     * unparsed string.
     */
    public static class TodayEvent {
        private String actor;
        private int duration_seconds;
        private String event_name;
        private String event_type;
        private String source;
        private String source_name;
        private String time;

        public String getActor() {
            return actor;
        }

        public int getDuration_seconds() {
            return duration_seconds;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getEvent_type() {
            return event_type;
        }

        public String getSource() {
            return source;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * award and freedom_time are primitive doubles, so a missing value reads as 0.0, unlike
     * Reward.actual_award. The today_punch_record reference itself may be null.
     */
    public static class TodayPunchRecord {
        private double award;
        private String create_time;
        private double freedom_time;
        private String punch_date;
        private String punch_record_id;
        private int use_time;

        public double getAward() {
            return award;
        }

        public String getCreate_time() {
            return create_time;
        }

        public double getFreedom_time() {
            return freedom_time;
        }

        public String getPunch_date() {
            return punch_date;
        }

        public String getPunch_record_id() {
            return punch_record_id;
        }

        public int getUse_time() {
            return use_time;
        }
    }
}
