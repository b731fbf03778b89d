/*
 * Holds one selectable repeat option: display text, a checked flag and a key string. Four
 * constructors set different subsets of these, leaving the rest null or false. The key is read
 * through isKey.
 */
package com.telnovex.timer.model;

public class RepeatItem {
    private String repeat;
    private boolean isChecked;
    private String key;

    public RepeatItem() {
    }

    public String getRepeat() {
        return repeat;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String isKey() {
        return key;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public RepeatItem(String repeat, boolean isChecked, String key) {
        // Chains to the two-argument constructor and then sets the key.
        this(repeat,isChecked);
        this.key = key;
    }
    public RepeatItem(String repeat) {
        this.repeat = repeat;
    }

    public RepeatItem(String repeat, boolean isChecked) {
        this.repeat = repeat;
        this.isChecked = isChecked;
    }
}
