/*
 * Holds a day's task summary: two int totals, freedom_time and study_time, and a list of TasksBean
 * entries. Each entry carries its own freedom_time and study_time. The totals are set
 * independently, and nothing here adds up the per-task values, so they can disagree with the list.
 * tasks is null until set.
 */
package com.telnovex.timer.model;

import java.util.List;

public class TodayTask {
    private int freedom_time;

    private int study_time;

    private List<TasksBean> tasks;

    public int getFreedom_time() {
        return this.freedom_time;
    }

    public int getStudy_time() {
        return this.study_time;
    }

    public List<TasksBean> getTasks() {
        return this.tasks;
    }

    public void setFreedom_time(int freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setStudy_time(int study_time) {
        this.study_time = study_time;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * Per-task entry. name and task_id are Strings, level and task_type are ints with no range
     * check, and evaluated and named are booleans read through isEvaluated and isNamed.
     */
    public static class TasksBean {
        private boolean evaluated;

        /**
         * Package-private, unlike the other fields, so code in this package can read or write it
         * directly without the accessors; it stays an unparsed String.
         */
        String finish_time;

        private int freedom_time;

        private int level;

        private String name;

        private boolean named;

        private int study_time;

        private String task_id;

        private int task_type;

        public String getFinish_time() {
            return this.finish_time;
        }

        public int getFreedom_time() {
            return this.freedom_time;
        }

        public int getLevel() {
            return this.level;
        }

        public String getName() {
            return this.name;
        }

        public int getStudy_time() {
            return this.study_time;
        }

        public String getTask_id() {
            return this.task_id;
        }

        public int getTask_type() {
            return this.task_type;
        }

        public boolean isEvaluated() {
            return this.evaluated;
        }

        public boolean isNamed() {
            return this.named;
        }

        public void setEvaluated(boolean evaluated) {
            this.evaluated = evaluated;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setFreedom_time(int freedom_time) {
            this.freedom_time = freedom_time;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNamed(boolean named) {
            this.named = named;
        }

        public void setStudy_time(int study_time) {
            this.study_time = study_time;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }
    }
}
