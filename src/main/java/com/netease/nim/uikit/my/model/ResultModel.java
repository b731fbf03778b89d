/*
 * Models a response envelope: a String code, a String msg and a DataBean payload, where DataBean
 * groups four optional timer sections, each a plain bean carrying a task_id. Every class is a
 * mutable holder with getters and setters and no logic, so nested objects exist only once whoever
 * fills them sets them. The four section beans also provide toString output listing all their
 * fields.
 */
package com.netease.nim.uikit.my.model;

/**
 * Neither code nor msg is parsed or checked here, so callers compare code as a String, where "0"
 * and "00" differ.
 */
public class ResultModel {

    private String code;
    /**
     * Null until setData is called; callers must check it before reading any section.
     */
    private DataBean data;
    private String msg;


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each of the four sections is an independent reference that stays null unless set, so one
     * response may carry any subset of them, including none.
     */
    public static class DataBean {

        /**
         * Any name-based mapping must use these names exactly as spelled, including
         * holdfast_muisc_info.
         */
        private HoldfastMuiscInfoBean holdfast_muisc_info;
        private StopwatchInfoBean stopwatch_info;
        private TimerInfoBean timer_info;
        private TomatoAlarmClockInfoBean tomato_alarm_clock_info;


        public HoldfastMuiscInfoBean getHoldfast_muisc_info() {
            return holdfast_muisc_info;
        }

        public StopwatchInfoBean getStopwatch_info() {
            return stopwatch_info;
        }

        public TimerInfoBean getTimer_info() {
            return timer_info;
        }

        public TomatoAlarmClockInfoBean getTomato_alarm_clock_info() {
            return tomato_alarm_clock_info;
        }

        public void setHoldfast_muisc_info(HoldfastMuiscInfoBean holdfast_muisc_info) {
            this.holdfast_muisc_info = holdfast_muisc_info;
        }

        public void setStopwatch_info(StopwatchInfoBean stopwatch_info) {
            this.stopwatch_info = stopwatch_info;
        }

        public void setTimer_info(TimerInfoBean timer_info) {
            this.timer_info = timer_info;
        }

        public void setTomato_alarm_clock_info(TomatoAlarmClockInfoBean tomato_alarm_clock_info) {
            this.tomato_alarm_clock_info = tomato_alarm_clock_info;
        }


        /**
         * Field shapes line up with TimeManage's countdown constructor, which parses a begin_time
         * String as yyyy-MM-dd HH:mm:ss and takes an int period that minus counts down in seconds;
         * nothing here enforces that format.
         */
        public static class TimerInfoBean {

            private String name;
            private String begin_time;
            /**
             * A plain int with no unit or range check; zero or a negative value is stored as is.
             */
            private int period;
            private String task_id;

            public String getBegin_time() {
                return begin_time;
            }

            public String getName() {
                return name;
            }

            public int getPeriod() {
                return period;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            /**
             * Quotes each String field and joins values by string concatenation, so a null name
             * prints as name='null'; period prints unquoted, e.g. TimerInfoBean{name='a',
             * begin_time='b', period=60, task_id='c'}.
             */
            @Override
            public String toString() {
                return "TimerInfoBean{" +
                        "name='" + name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", period=" + period +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }

        /**
         * Same as TimerInfoBean without period: only a name, a begin_time string and a task_id.
         */
        public static class StopwatchInfoBean {

            private String name;
            private String begin_time;
            private String task_id;

            public String getBegin_time() {
                return begin_time;
            }

            public String getName() {
                return name;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            /**
             * Same null handling as the other toString methods: a null field appears as 'null'
             * inside quotes.
             */
            @Override
            public String toString() {
                return "StopwatchInfoBean{" +
                        "name='" + name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }

        /**
         * Field shapes line up with TimeManage's tomato constructor; if these ints are passed
         * there they are taken as minutes, and long_period_interval_num gets 1 added, so a value
         * of 3 gives a long rest after every fourth tomato period.
         */
        public static class TomatoAlarmClockInfoBean {
            private String name;
            private String begin_time;
            private int tomato_period;
            private int short_rest_period;
            private int long_rest_period;
            private int long_period_interval_num;
            private String task_id;

            public String getBegin_time() {
                return begin_time;
            }

            public int getLong_period_interval_num() {
                return long_period_interval_num;
            }

            public int getLong_rest_period() {
                return long_rest_period;
            }

            public String getName() {
                return name;
            }

            public int getShort_rest_period() {
                return short_rest_period;
            }

            public String getTask_id() {
                return task_id;
            }

            public int getTomato_period() {
                return tomato_period;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setLong_period_interval_num(int long_period_interval_num) {
                this.long_period_interval_num = long_period_interval_num;
            }

            public void setLong_rest_period(int long_rest_period) {
                this.long_rest_period = long_rest_period;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShort_rest_period(int short_rest_period) {
                this.short_rest_period = short_rest_period;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public void setTomato_period(int tomato_period) {
                this.tomato_period = tomato_period;
            }

            /**
             * Lists all seven fields in declaration order; the four ints print unquoted and the
             * three Strings quoted.
             */
            @Override
            public String toString() {
                return "TomatoAlarmClockInfoBean{" +
                        "name='" + name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", tomato_period=" + tomato_period +
                        ", short_rest_period=" + short_rest_period +
                        ", long_rest_period=" + long_rest_period +
                        ", long_period_interval_num=" + long_period_interval_num +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }

        /**
         * Carries only a name and task_id, with no start time or duration fields.
         */
        public static class HoldfastMuiscInfoBean {

            private String name;
            private String task_id;

            public String getName() {
                return name;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            @Override
            public String toString() {
                return "HoldfastMuiscInfoBean{" +
                        "name='" + name + '\'' +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }
    }
}
