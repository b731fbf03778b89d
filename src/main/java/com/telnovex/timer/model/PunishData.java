/*
 * Holds one award or punishment entry and passes it between Android components as a Parcelable.
 * The entry has an id, name, content, value, total count, an int type code and a show flag.
 * writeToParcel and the Parcel constructor handle award_punish_id, content and name as strings,
 * then type, value and total_num as ints, in that order. CREATOR rebuilds instances from a Parcel
 * through that constructor.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PunishData implements Parcelable {
    private boolean isShow;
    private int type;
    private String award_punish_id;
    private String name;
    private String content;
    private int value;
    private int total_num;


    /**
     * Sets only the type: strings stay null, numbers 0 and the show flag false until their setters
     * run.
     */
    public PunishData(int type) {
        this.type = type;
    }

    public String getAward_punish_id() {
        return award_punish_id;
    }

    public void setAward_punish_id(String award_punish_id) {
        this.award_punish_id = award_punish_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: three strings, then three ints.
        dest.writeString(award_punish_id);
        dest.writeString(content);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(value);
        dest.writeInt(total_num);
    }

    /**
     * Reads in writeToParcel's order. Changing one side alone would shift every later value.
     */
    public PunishData(Parcel in) {
        award_punish_id = in.readString();
        content = in.readString();
        name = in.readString();
        type = in.readInt();
        value = in.readInt();
        total_num = in.readInt();
    }

    /**
     * Required by Parcelable: createFromParcel calls the Parcel constructor, and newArray returns
     * an empty array of the given size.
     */
    public static final Creator<PunishData> CREATOR = new Creator<PunishData>() {
        @Override
        public PunishData createFromParcel(Parcel in) {
            return new PunishData(in);
        }

        @Override
        public PunishData[] newArray(int size) {
            return new PunishData[size];
        }
    };
}
