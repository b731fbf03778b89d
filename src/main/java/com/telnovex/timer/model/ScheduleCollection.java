/*
 * Mutable holder for one collection's settings: id, name, colour, AP level, repeat type and rule,
 * a holiday-filter int, a status and a type. Each setter stores its argument unchecked, and
 * Serializable lets instances pass through Java serialization.
 */
package com.telnovex.timer.model;

import java.io.Serializable;

public class ScheduleCollection implements Serializable {

    private String CollectionID;
    /**
     * Name and AP are initialised, so a fresh object reports a non-null name and AP 1. The no-arg
     * constructor leaves type at 0.
     */
    private String Name = "";
    private String Color;
    private int AP = 1;
    private String RepeatType;
    private String RepeatRule;
    private int IsFilterHoliday;

    /**
     * Independent of AP: setAP leaves this flag unchanged, so code relying on it must call
     * setUpdateAp itself.
     */
    private boolean isUpdateAp = false;
    private int Status;
    private int type;

    public ScheduleCollection(int type) {
        this.type = type;
    }

    public ScheduleCollection() {
    }

    public int getAP() {
        return AP;
    }

    public String getCollectionID() {
        return CollectionID;
    }

    public String getColor() {
        return Color;
    }

    public int getIsFilterHoliday() {
        return IsFilterHoliday;
    }

    public String getName() {
        return Name;
    }

    public String getRepeatRule() {
        return RepeatRule;
    }

    public String getRepeatType() {
        return RepeatType;
    }

    public int getStatus() {
        return Status;
    }

    public int getType() {
        return type;
    }

    public boolean isUpdateAp() {
        return isUpdateAp;
    }

    /**
     * 设置 习惯难度
     */
    public void setAP(int AP) {
        this.AP = AP;
    }

    public void setCollectionID(String collectionID) {
        CollectionID = collectionID;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setIsFilterHoliday(int isFilterHoliday) {
        IsFilterHoliday = isFilterHoliday;
    }

    /**
     * 设置习惯名
     */
    public void setName(String habitName) {
        Name = habitName;
    }

    public void setRepeatRule(String repeatRule) {
        RepeatRule = repeatRule;
    }

    public void setRepeatType(String repeatType) {
        RepeatType = repeatType;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateAp(boolean updateAp) {
        isUpdateAp = updateAp;
    }
}
