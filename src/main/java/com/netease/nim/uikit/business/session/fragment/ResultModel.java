/*
 * Models a response envelope: a String code, a message, and a DataBean payload with four nested
 * section beans (HoldfastMuiscInfoBean, StopwatchInfoBean, TomatoAlarmClockInfoBean,
 * TimerInfoBean). Each class is a plain mutable holder with private fields, public getters and
 * setters, and no constructor. Every field therefore stays null or 0 until a setter assigns it.
 * All four sections share name and task_id and differ only in the time fields they add. Each
 * section overrides toString to print all of its fields in one fixed format.
 */
package com.netease.nim.uikit.business.session.fragment;

import androidx.annotation.NonNull;


public class ResultModel {

    /**
     * The code is a String rather than a number, so any status check on it has to compare text,
     * and it reads as null until set.
     */
    private String code;
    /**
     * The data is null until set, and each of its four sections can also be null on its own, so a
     * reader needs to check both levels before use.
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
     * Groups four independent sections. Nothing links them, so any combination may be set, and the
     * sections left unset stay null.
     */
    public static class DataBean {

        private HoldfastMuiscInfoBean holdfast_muisc_info;
        private StopwatchInfoBean stopwatch_info;
        private TomatoAlarmClockInfoBean tomato_alarm_clock_info;
        private TimerInfoBean timer_info;

        public HoldfastMuiscInfoBean getHoldfast_muisc_info() {
            return holdfast_muisc_info;
        }

        public StopwatchInfoBean getStopwatch_info() {
            return stopwatch_info;
        }

        public TomatoAlarmClockInfoBean getTomato_alarm_clock_info() {
            return tomato_alarm_clock_info;
        }

        public TimerInfoBean getTimer_info() {
            return timer_info;
        }

        public void setHoldfast_muisc_info(HoldfastMuiscInfoBean holdfast_muisc_info) {
            this.holdfast_muisc_info = holdfast_muisc_info;
        }

        public void setStopwatch_info(StopwatchInfoBean stopwatch_info) {
            this.stopwatch_info = stopwatch_info;
        }

        public void setTomato_alarm_clock_info(TomatoAlarmClockInfoBean tomato_alarm_clock_info) {
            this.tomato_alarm_clock_info = tomato_alarm_clock_info;
        }

        public void setTimer_info(TimerInfoBean timer_info) {
            this.timer_info = timer_info;
        }

        /**
         * The smallest section holds only the shared name and task_id, with no time fields at all.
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
            @NonNull
            public String toString() {
                // String fields are wrapped in single quotes, and Java concatenation prints a null
                // as the text null, so an unset field still shows up as name='null'. The result is
                // never null, which matches the @NonNull annotation.
                return "HoldfastMuiscInfoBean{" +
                        "name='" + name + '\'' +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }

        /**
         * Adds begin_time as plain text. No format is checked here, so whatever string was set is
         * returned by the getter unchanged.
         */
        public static class StopwatchInfoBean {

            private String name;
            private String begin_time;
            private String task_id;

            public String getName() {
                return name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            @Override
            @NonNull
            public String toString() {
                // Uses the same format as the other sections. With only name set to "a", this
                // returns StopwatchInfoBean{name='a', begin_time='null', task_id='null'}.
                return "StopwatchInfoBean{" +
                        "name='" + name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }

        /**
         * Adds four int durations to the shared fields. No unit or range is enforced here, and an
         * unset duration reads as 0 rather than null.
         */
        public static class TomatoAlarmClockInfoBean {

            private String name;
            private String begin_time;
            private int tomato_period;
            private int short_rest_period;
            private int long_rest_period;
            private int long_period_interval_num;
            private String task_id;

            public String getName() {
                return name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public int getTomato_period() {
                return tomato_period;
            }

            public int getShort_rest_period() {
                return short_rest_period;
            }

            public int getLong_rest_period() {
                return long_rest_period;
            }

            public int getLong_period_interval_num() {
                return long_period_interval_num;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setTomato_period(int tomato_period) {
                this.tomato_period = tomato_period;
            }

            public void setShort_rest_period(int short_rest_period) {
                this.short_rest_period = short_rest_period;
            }

            public void setLong_rest_period(int long_rest_period) {
                this.long_rest_period = long_rest_period;
            }

            public void setLong_period_interval_num(int long_period_interval_num) {
                this.long_period_interval_num = long_period_interval_num;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            @Override
            @NonNull
            public String toString() {
                // Int fields print without quotes and strings print quoted, so a fresh instance
                // shows tomato_period=0 next to name='null'.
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
         * Adds a single int period next to begin_time, and like the other sections it performs no
         * validation.
         */
        public static class TimerInfoBean {

            private String name;
            private String begin_time;
            private int period;
            private String task_id;

            public String getName() {
                return name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public int getPeriod() {
                return period;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            @Override
            @NonNull
            public String toString() {
                // Uses the same layout as the other sections: period prints bare, while name,
                // begin_time and task_id print quoted.
                return "TimerInfoBean{" +
                        "name='" + name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", period=" + period +
                        ", task_id='" + task_id + '\'' +
                        '}';
            }
        }
    }
}
