/*
 * Holds one day's task summary, with its totals kept as strings and a list of task entries. It
 * also builds a copy of that list with repeated entries removed. getUniqueTasks is the only logic;
 * everything else is field access, including the nested task entry type, whose toString lists all
 * of its fields.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DayTaskDetail {

    private int award_type;
    private String freedom_time;
    private String interest_rate;
    private int is_lock;
    private String today_income;
    private String today_spend;
    /**
     * May be null; getTasks returns it as it is, while getUniqueTasks copies it into a new list.
     */
    private List<TasksBean> tasks;

    /** Tasks without duplicates: keyed by bill id, or by the task's fields when it has no bill id. */
    public List<TasksBean> getUniqueTasks() {
        // Entries keep their original order, and when two share a key the first one is kept.
        List<TasksBean> result = new ArrayList<>();
        Set<String> keys = new HashSet<>();
        // A null task list gives an empty list rather than null, so callers can loop over the
        // result directly.
        if (tasks == null) return result;
        for (TasksBean task : tasks) {
            // A null bill id and one made only of spaces both count as absent, and surrounding
            // spaces are ignored, so " 42" and "42" collapse into one entry.
            String bill = task.getBill_id() == null ? "" : task.getBill_id().trim();
            // Without a bill id, the key joins five fields with a bar. Null fields appear as the
            // text null, and freedom_time prints as a float, so 2 becomes 2.0. The bill: prefix
            // keeps bill keys from colliding with these composite keys.
            String key = bill.isEmpty()
                    ? task.getTask_id() + "|" + task.getTask_type() + "|" + task.getName()
                    + "|" + task.getFinish_time() + "|" + task.getFreedom_time()
                    : "bill:" + bill;
            // Set.add returns false for a key already seen, which is what drops the later
            // duplicate.
            if (keys.add(key)) result.add(task);
        }
        return result;
    }

    public int getAward_type() {
        return award_type;
    }

    public void setAward_type(int award_type) {
        this.award_type = award_type;
    }

    public String getFreedom_time() {
        return freedom_time;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public String getToday_spend() {
        return today_spend;
    }

    public void setToday_spend(String today_spend) {
        this.today_spend = today_spend;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * One task entry; its fields feed both the dedup key above and toString.
     */
    public static class TasksBean {

        private boolean named;
        private int task_type;
        private String name;
        private String task_id;
        private int level;
        private String finish_time;
        /**
         * Stored as a float, unlike the outer freedom_time, which is a string.
         */
        private float freedom_time;
        private boolean evaluated;
        private int study_time;
        private String bill_id;

        public boolean isNamed() {
            return named;
        }

        public void setNamed(boolean named) {
            this.named = named;
        }

        public int getTask_type() {
            return task_type;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public float getFreedom_time() {
            return freedom_time;
        }

        /**
         * Widens an int into the float field, so an int value of 3 is stored as 3.0.
         */
        public void setFreedom_time(int freedom_time) {
            this.freedom_time = freedom_time;
        }

        public void setFreedom_time(float freedom_time) {
            this.freedom_time = freedom_time;
        }

        public boolean isEvaluated() {
            return evaluated;
        }

        public void setEvaluated(boolean evaluated) {
            this.evaluated = evaluated;
        }

        public int getStudy_time() {
            return study_time;
        }

        public void setStudy_time(int study_time) {
            this.study_time = study_time;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        @NonNull
        @Override
        public String toString() {
            return "TasksBean{" +
                    "named=" + named +
                    ", task_type=" + task_type +
                    ", name='" + name + '\'' +
                    ", task_id='" + task_id + '\'' +
                    ", level=" + level +
                    ", finish_time='" + finish_time + '\'' +
                    ", freedom_time=" + freedom_time +
                    ", evaluated=" + evaluated +
                    ", study_time=" + study_time +
                    ", bill_id='" + bill_id + '\'' +
                    '}';
        }
    }
}
