/*
 * Describes one disable period by id, begin and end time, repeat rule and an on/off flag, and can
 * travel through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back by position. CREATOR is the hook Android
 * uses to rebuild single instances and arrays.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DisableTime implements Parcelable {

    /**
     * Reached through getDisable_time_id and setDisable_time_id rather than accessors named after
     * the field.
     */
    private String id;
    private String begin_time;
    private String end_time;
    private String repeat;
    /**
     * Read through isIs_disable and written through setIs_disable.
     */
    private boolean disable;

    public String getBegin_time() {
        return begin_time;
    }

    public String getDisable_time_id() {
        return id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRepeat() {
        return repeat;
    }

    public boolean isIs_disable() {
        return disable;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setDisable_time_id(String disable_time_id) {
        this.id = disable_time_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_disable(boolean is_disable) {
        this.disable = is_disable;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeString(this.repeat);
        // The flag travels as a byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
    }

    public DisableTime() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a new field must be added at the same
     * position on both sides or every later value shifts.
     */
    public DisableTime(Parcel in) {
        this.id = in.readString();
        this.begin_time = in.readString();
        this.end_time = in.readString();
        this.repeat = in.readString();
        this.disable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DisableTime> CREATOR = new Parcelable.Creator<DisableTime>() {
        @Override
        public DisableTime createFromParcel(Parcel source) {
            return new DisableTime(source);
        }

        @Override
        public DisableTime[] newArray(int size) {
            return new DisableTime[size];
        }
    };
}
