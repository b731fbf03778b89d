/*
 * Holds a list of brain levels and a list of habit records, with nested Level and Record types
 * that expose getters only. None of these classes has setters, so fields keep their defaults
 * unless filled from outside these methods; currentLevel chooses which level counts as current.
 */
package com.telnovex.timer.model;

import java.util.ArrayList;
import java.util.List;

public class HabitBrain {
    private List<Level> levels = new ArrayList<>();
    private List<Record> records = new ArrayList<>();

    public static class Level {
        private int brain_id;
        private String brain_name;
        private int brain_neuron;
        private int my_brain_neuron;
        private String remark;

        public int getBrain_id() {
            return brain_id;
        }

        public String getBrain_name() {
            return brain_name;
        }

        public int getBrain_neuron() {
            return brain_neuron;
        }

        public int getMy_brain_neuron() {
            return my_brain_neuron;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class Record {
        private int current_neuron;
        private String habit_level;
        private String habit_name;
        private String last_time;
        private int level_neuron;

        public int getCurrent_neuron() {
            return current_neuron;
        }

        public String getHabit_level() {
            return habit_level;
        }

        public String getHabit_name() {
            return habit_name;
        }

        public String getLast_time() {
            return last_time;
        }

        public int getLevel_neuron() {
            return level_neuron;
        }
    }

    public List<Level> getLevels() {
        return levels;
    }

    public List<Record> getRecords() {
        return records;
    }

    /**
     * Returns the second level when there are at least two, and otherwise the first. A null or
     * empty list yields a new Level with zero ints and null strings. For example, [A, B, C] gives
     * B and [A] gives A.
     */
    public Level currentLevel() {
        if (levels == null || levels.isEmpty()) {
            return new Level();
        } else {
            return levels.size() > 1 ? levels.get(1) : levels.get(0);
        }
    }
}
