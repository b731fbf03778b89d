/*
 * Holds a single habit_id string, null until set, with a getter and setter.
 */
package com.telnovex.timer.model;

public class HabitAdd {

    private String habit_id;

    public String getHabit_id() {
        return habit_id;
    }

    public void setHabit_id(String habit_id) {
        this.habit_id = habit_id;
    }
}
