/*
 * Holds a count, a level, a name and a card id, and is Parcelable so Android can pass it between
 * components.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DebrisData implements Parcelable {

    private int have_num;
    private int level;
    private String name;
    private String card_id;

    /**
     * Reads in the write order: have_num, level, name, then card_id; changing one side alone would
     * misassign every later field.
     */
    public DebrisData(Parcel in) {
        have_num = in.readInt();
        level = in.readInt();
        name = in.readString();
        card_id = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel; newArray returns an array of null slots.
     */
    public static final Creator<DebrisData> CREATOR = new Creator<DebrisData>() {
        @Override
        public DebrisData createFromParcel(Parcel in) {
            return new DebrisData(in);
        }

        @Override
        public DebrisData[] newArray(int size) {
            return new DebrisData[size];
        }
    };

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public int getHave_num() {
        return have_num;
    }

    public void setHave_num(int have_num) {
        this.have_num = have_num;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor, which reads these four values back in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(have_num);
        dest.writeInt(level);
        dest.writeString(name);
        dest.writeString(card_id);
    }
}
