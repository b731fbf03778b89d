/*
 * Read-only evaluation state for one task. There are no setters or constructor arguments, so the
 * values come from a reflection-based filler. Names default to "".
 */
package com.telnovex.timer.model;

public final class TaskEvaluationStatus {
    private String task_id;
    private boolean evaluated;
    private boolean named;
    private int level;
    private String name;

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getTaskId() {
        return task_id == null ? "" : task_id;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public boolean isNamed() {
        return named;
    }
}
