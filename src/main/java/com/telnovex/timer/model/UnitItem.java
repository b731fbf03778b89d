/*
 * Stores a minute label, an optional min label and two display flags, isSelect and showMin; the
 * constructors differ only in which of minute, min and isSelect they take.
 */
package com.telnovex.timer.model;

public class UnitItem {
    private boolean isSelect = false;

    private String min;

    private String minute;

    /**
     * Starts true and no constructor changes it; only setShowMin can turn it off.
     */
    private boolean showMin = true;

    /**
     * Leaves min null and isSelect false; the other constructors all funnel into the
     * three-argument one.
     */
    public UnitItem(String minute) {
        this.minute = minute;
    }

    public UnitItem(String minute, String min) {
        this(minute, min, false);
    }

    public UnitItem(String minute, String min, boolean isSelect) {
        this.minute = minute;
        this.min = min;
        this.isSelect = isSelect;
    }

    public UnitItem(String minute, boolean isSelect) {
        this(minute, null, isSelect);
    }

    public String getMin() {
        return this.min;
    }

    public String getMinute() {
        return this.minute;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShowMin() {
        return this.showMin;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShowMin(boolean showMin) {
        this.showMin = showMin;
    }
}
