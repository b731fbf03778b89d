/*
 * Describes one header cell of the month calendar: a title, a number given either as an int (num1)
 * or as text (num1Str), two more counts, an active flag and a state. The three constructors fill
 * different subsets, so skipped fields keep Java defaults (null, 0, false), and state starts at
 * STATE_UNSPECIFIED. writeToParcel and the Parcel constructor handle all seven fields in the same
 * order.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【分享月日历】 或者【获取月日历每日概览】
 */
public class CalendarHead implements Parcelable {
    String title;
    int num1;
    String num1Str;
    boolean active;
    int  num2;
    int num3;
    int state = STATE_UNSPECIFIED;//0无设置、1未完成、2已完成、3超期

    /**
     * These are the values for state. setState accepts any int, so only these four map to the
     * meanings listed beside the field.
     */
    public final static int STATE_UNSPECIFIED = 0;
    public final static int STATE_UNFINISHED = 1;
    public final static int STATE_COMPLETED = 2;
    public final static int STATE_CLOSED = 3;

    public CalendarHead(String title, int num1, int num2, int num3, boolean active){
        this.title = title;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.active = active;
    }

    /**
     * Leaves num1Str null and active false, so code that shows num1Str has to handle null for
     * heads built this way.
     */
    public CalendarHead(String title, int num1){
        this.title = title;
        this.num1 = num1;

    }

    /**
     * Text variant: num1, num2 and num3 stay 0 and active stays false.
     */
    public CalendarHead(String title, String num1Str){
        this.title = title;
        this.num1Str = num1Str;
    }

    public int getNum1() {
        return num1;
    }

    public String getNum1Str() {
        return num1Str;
    }

    public int getNum2() {
        return num2;
    }

    public int getNum3() {
        return num3;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public void setNum1Str(String num1Str) {
        this.num1Str = num1Str;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public void setNum3(int num3) {
        this.num3 = num3;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Reads in writeToParcel's order: title, num1, num1Str, active, num2, num3, state. active is
     * decoded from a byte, where any non-zero value means true.
     */
    public CalendarHead(Parcel in) {
        title = in.readString();
        num1 = in.readInt();
        num1Str = in.readString();
        active = in.readByte() != 0;
        num2 = in.readInt();
        num3 = in.readInt();
        state = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(num1);
        dest.writeString(num1Str);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(num2);
        dest.writeInt(num3);
        dest.writeInt(state);
    }

    public static final Creator<CalendarHead> CREATOR = new Creator<CalendarHead>() {
        @Override
        public CalendarHead createFromParcel(Parcel in) {
            return new CalendarHead(in);
        }

        @Override
        public CalendarHead[] newArray(int size) {
            return new CalendarHead[size];
        }
    };
}
