/*
 * Plain holder for a task evaluation: a level, a remark, and a freedom time. Values pass through
 * unchecked.
 */
package com.telnovex.timer.model;

public class TaskEvaluate {

    /**
     * Held as a String here, while TaskEvaluateAssessment stores the same-named value as a double.
     */
    private String freedom_time;
    private int level;
    /**
     * Package-private, so other classes in this package can write it directly without going
     * through the setter.
     */
    String task_remark;

    public String getFreedom_time() {
        return freedom_time;
    }

    public int getLevel() {
        return level;
    }

    public String getTask_remark() {
        return task_remark;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTask_remark(String task_remark) {
        this.task_remark = task_remark;
    }
}
