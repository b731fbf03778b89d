/*
 * Describes a group with a device id, group id, name, favicon string and a first flag, and
 * implements Android Parcelable so instances can be written to a Parcel and rebuilt from it.
 * writeToParcel and the Parcel constructor keep the same field order, and CREATOR is the entry
 * point the platform uses to rebuild objects.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable {
    private String device_id;
    private String group_id;
    private String group_name;
    private String favicon;
    private boolean first;

    public String getDevice_id() {
        return device_id;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public boolean isFirst() {
        return first;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_id);
        dest.writeString(group_id);
        dest.writeString(group_name);
        dest.writeString(favicon);
        // The boolean goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(first ? (byte)1 : 0);
    }

    public Group(){

    }
    /**
     * Reads in exactly the order writeToParcel writes, four strings then one byte. A new field
     * must be added at the same position on both sides, or every later value shifts.
     */
    public Group(Parcel in) {
        device_id = in.readString();
        group_id = in.readString();
        group_name = in.readString();
        favicon = in.readString();
        first = in.readByte()!=0;
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
