/*
 * Holds one dream record with its name, id, creation time, amounts and running totals, and
 * implements Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel walk the same nine fields in the same order, mixing strings, floats and one int,
 * and CREATOR rebuilds instances and arrays from a Parcel. Amounts are floats with about seven
 * significant digits, so a value such as 12345678.9 is stored as 12345679.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Dream implements Parcelable {

    private String create_time;
    private String dream_id;
    private float dream_value;
    private int invest_day;
    private float invest_value;
    private String name;
    private float total_accelerate_value;
    private float total_dream_value;
    private float total_invest_value;

    /**
     * The class declares no no-arg constructor, so new instances here need a Parcel; each read
     * must match the type and position of its write, e.g. invest_day is the fourth value and an
     * int, read with readInt.
     */
    public Dream(Parcel in) {
        this.create_time = in.readString();
        this.dream_id = in.readString();
        this.dream_value = in.readFloat();
        this.invest_day = in.readInt();
        this.invest_value = in.readFloat();
        this.name = in.readString();
        this.total_accelerate_value = in.readFloat();
        this.total_dream_value = in.readFloat();
        this.total_invest_value = in.readFloat();
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDream_id() {
        return dream_id;
    }

    public float getDream_value() {
        return dream_value;
    }

    public int getInvest_day() {
        return invest_day;
    }

    public float getInvest_value() {
        return invest_value;
    }

    public String getName() {
        return name;
    }

    public float getTotal_accelerate_value() {
        return total_accelerate_value;
    }

    public float getTotal_dream_value() {
        return total_dream_value;
    }

    public float getTotal_invest_value() {
        return total_invest_value;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDream_id(String dream_id) {
        this.dream_id = dream_id;
    }

    public void setDream_value(float dream_value) {
        this.dream_value = dream_value;
    }

    public void setInvest_day(int invest_day) {
        this.invest_day = invest_day;
    }

    public void setInvest_value(float invest_value) {
        this.invest_value = invest_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_accelerate_value(float total_accelerate_value) {
        this.total_accelerate_value = total_accelerate_value;
    }

    public void setTotal_dream_value(float total_dream_value) {
        this.total_dream_value = total_dream_value;
    }

    public void setTotal_invest_value(float total_invest_value) {
        this.total_invest_value = total_invest_value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the sequence the constructor reads: string, string, float, int, float, string,
     * then three floats; reordering either side shifts every later value and can mix up types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.create_time);
        dest.writeString(this.dream_id);
        dest.writeFloat(this.dream_value);
        dest.writeInt(this.invest_day);
        dest.writeFloat(this.invest_value);
        dest.writeString(this.name);
        dest.writeFloat(this.total_accelerate_value);
        dest.writeFloat(this.total_dream_value);
        dest.writeFloat(this.total_invest_value);
    }

    /**
     * Lets Android rebuild a Dream, or allocate an array of them, through the Parcel constructor.
     */
    public static final Parcelable.Creator<Dream> CREATOR = new Parcelable.Creator<Dream>() {
        @Override
        public Dream createFromParcel(Parcel source) {
            return new Dream(source);
        }

        @Override
        public Dream[] newArray(int size) {
            return new Dream[size];
        }
    };
}
