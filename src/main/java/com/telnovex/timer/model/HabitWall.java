/*
 * Pairs a habit id with a habit name as two strings, both null until set, exposed through plain
 * getters and setters.
 */
package com.telnovex.timer.model;

public class HabitWall {

    private String habit_id;
    private String name;

    public String getHabit_id() {
        return habit_id;
    }

    public void setHabit_id(String habit_id) {
        this.habit_id = habit_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
