package com.telnovex.timer.model;

/**
 * Pairs a time palace id with a task-running flag for one device group. Both values are required
 * at construction and can be changed afterwards through setters.
 */
public class TaskStatus {

    /**
     * 时空宫ID
     */
    private String timePalaceId;
    /**
     * 是否有任务正在进行
     */
    private boolean hasTaskRunning;

    /**
     * There is no no-arg constructor, so code that builds this class must pass both values at
     * once.
     */
    public TaskStatus(String timePalaceId, boolean hasTaskRunning) {
        this.timePalaceId = timePalaceId;
        this.hasTaskRunning = hasTaskRunning;
    }

    public String getTimePalaceId() {
        return timePalaceId;
    }

    public boolean isHasTaskRunning() {
        return hasTaskRunning;
    }

    public void setHasTaskRunning(boolean hasTaskRunning) {
        this.hasTaskRunning = hasTaskRunning;
    }

    public void setTimePalaceId(String timePalaceId) {
        this.timePalaceId = timePalaceId;
    }
}
