/*
 * Holds a single int habit_repeat_level, 0 until set, exposed through one getter and one setter.
 */
package com.telnovex.timer.model;

public class HabitComplete {

    private int habit_repeat_level;

    public int getHabit_repeat_level() {
        return habit_repeat_level;
    }

    public void setHabit_repeat_level(int habit_repeat_level) {
        this.habit_repeat_level = habit_repeat_level;
    }
}
