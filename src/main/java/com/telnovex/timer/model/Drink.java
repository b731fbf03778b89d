/*
 * Holds one drink reminder setting: id, name, start and end times, frequency, unit, repeat rule,
 * holiday filter and an enable flag, plus an isOpen flag. It implements Parcelable, with
 * writeToParcel and the Parcel constructor moving nine fields in a fixed order and CREATOR
 * rebuilding instances from a Parcel. toString lists the same nine fields.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;

import android.os.Parcel;
import android.os.Parcelable;


public class Drink implements Parcelable {

    private String drink_id;
    private String end_time;
    private int filter_holiday;
    private int frequency;
    private int is_enable;
    private String name;
    /**
     * Starts as "0" for a Drink built with the no-arg or int constructor; the Parcel constructor
     * replaces it with whatever was written, which can be null.
     */
    private String repeat_rule = "0";
    private String start_time;
    /**
     * Starts as 1 for the no-arg and int constructors; the Parcel constructor overwrites it with
     * the written value.
     */
    private int unit = 1;
    private boolean isOpen;

    public Drink() {
    }

    /**
     * Sets only is_enable; every other field keeps its default, so repeat_rule is "0", unit is 1,
     * the other ints are 0 and the other strings are null.
     */
    public Drink(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getDrink_id() {
        return drink_id;
    }

    public void setDrink_id(String drink_id) {
        this.drink_id = drink_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getFilter_holiday() {
        return filter_holiday;
    }

    public void setFilter_holiday(int filter_holiday) {
        this.filter_holiday = filter_holiday;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRepeat_rule() {
        return repeat_rule;
    }

    public void setRepeat_rule(String repeat_rule) {
        this.repeat_rule = repeat_rule;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * String fields are wrapped in single quotes; unit is an int but is quoted too, so a unit of 1
     * prints as unit='1'.
     */
    @NonNull
    @Override
    public String toString() {
        return "Drink{" +
                "drink_id='" + drink_id + '\'' +
                ", end_time='" + end_time + '\'' +
                ", filter_holiday=" + filter_holiday +
                ", frequency=" + frequency +
                ", is_enable=" + is_enable +
                ", name='" + name + '\'' +
                ", repeat_rule='" + repeat_rule + '\'' +
                ", start_time='" + start_time + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: drink_id, end_time, three ints,
        // name, repeat_rule, start_time, then unit.
        dest.writeString(this.drink_id);
        dest.writeString(this.end_time);
        dest.writeInt(this.filter_holiday);
        dest.writeInt(this.frequency);
        dest.writeInt(this.is_enable);
        dest.writeString(this.name);
        dest.writeString(this.repeat_rule);
        dest.writeString(this.start_time);
        dest.writeInt(this.unit);
    }

    /**
     * Reads each value in the order writeToParcel wrote it; changing the order or a type on one
     * side only would shift every later field.
     */
    public Drink(Parcel in) {
        this.drink_id = in.readString();
        this.end_time = in.readString();
        this.filter_holiday = in.readInt();
        this.frequency = in.readInt();
        this.is_enable = in.readInt();
        this.name = in.readString();
        this.repeat_rule = in.readString();
        this.start_time = in.readString();
        this.unit = in.readInt();
    }

    /**
     * Used by Android to rebuild Drink objects and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Drink> CREATOR = new Parcelable.Creator<Drink>() {
        @Override
        public Drink createFromParcel(Parcel source) {
            return new Drink(source);
        }

        @Override
        public Drink[] newArray(int size) {
            return new Drink[size];
        }
    };
}
