/*
 * Response wrapper with a String code, a message and a data object. The data object's nested beans
 * hold task details: holdfast_muisc_info (name, task id), stopwatch_info (begin time, name, task
 * id), timer_info (begin time, period, name, task id) and tomato_alarm_clock_info (begin time,
 * name, task id and four int settings). Each property is a private field with a matching getter
 * and setter. Object fields stay null until set, so any of the four info beans may be null, and
 * int fields read 0.
 */
package com.telnovex.timer.model;

public class ResultModel {

    /**
     * Status code held as a String, so comparisons need string equality, not numeric checks.
     */
    private String code;
    /**
     * Payload holding the four info beans; stays null if never set.
     */
    private DataBean data;
    /**
     * Message text that comes with the code.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Each of these four fields is independent, and any of them may be null.
         */
        private HoldfastMuiscInfoBean holdfast_muisc_info;
        private StopwatchInfoBean stopwatch_info;
        private TimerInfoBean timer_info;
        private TomatoAlarmClockInfoBean tomato_alarm_clock_info;

        public HoldfastMuiscInfoBean getHoldfast_muisc_info() {
            return holdfast_muisc_info;
        }

        public void setHoldfast_muisc_info(HoldfastMuiscInfoBean holdfast_muisc_info) {
            this.holdfast_muisc_info = holdfast_muisc_info;
        }

        public StopwatchInfoBean getStopwatch_info() {
            return stopwatch_info;
        }

        public void setStopwatch_info(StopwatchInfoBean stopwatch_info) {
            this.stopwatch_info = stopwatch_info;
        }

        public TimerInfoBean getTimer_info() {
            return timer_info;
        }

        public void setTimer_info(TimerInfoBean timer_info) {
            this.timer_info = timer_info;
        }

        public TomatoAlarmClockInfoBean getTomato_alarm_clock_info() {
            return tomato_alarm_clock_info;
        }

        public void setTomato_alarm_clock_info(TomatoAlarmClockInfoBean tomato_alarm_clock_info) {
            this.tomato_alarm_clock_info = tomato_alarm_clock_info;
        }

        /**
         * Name and task id only.
         */
        public static class HoldfastMuiscInfoBean {

            private String name;
            private String task_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }
        }

        /**
         * Begin time, name and task id; the begin time is kept as text and not parsed here.
         */
        public static class StopwatchInfoBean {

            private String begin_time;
            private String name;
            private String task_id;

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }
        }

        /**
         * Adds an int period to the stopwatch's fields; the unit is not defined in this class.
         */
        public static class TimerInfoBean {

            private String begin_time;
            private String name;
            /**
             * Plain int; reads 0 when never set.
             */
            private int period;
            private String task_id;

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }
        }

        /**
         * Holds the begin time, name and task id plus four int settings: tomato_period,
         * short_rest_period, long_rest_period and long_period_interval_num. Each int reads 0 when
         * never set.
         */
        public static class TomatoAlarmClockInfoBean {

            private String begin_time;
            /**
             * Int count kept alongside the two rest periods; no rule tying them together is
             * enforced here.
             */
            private int long_period_interval_num;
            private int long_rest_period;
            private String name;
            private int short_rest_period;
            private String task_id;
            private int tomato_period;

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public int getLong_period_interval_num() {
                return long_period_interval_num;
            }

            public void setLong_period_interval_num(int long_period_interval_num) {
                this.long_period_interval_num = long_period_interval_num;
            }

            public int getLong_rest_period() {
                return long_rest_period;
            }

            public void setLong_rest_period(int long_rest_period) {
                this.long_rest_period = long_rest_period;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getShort_rest_period() {
                return short_rest_period;
            }

            public void setShort_rest_period(int short_rest_period) {
                this.short_rest_period = short_rest_period;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public int getTomato_period() {
                return tomato_period;
            }

            public void setTomato_period(int tomato_period) {
                this.tomato_period = tomato_period;
            }
        }
    }
}
