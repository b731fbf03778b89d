/*
 * Describes one schedule collection: collection id, schedule id, color, on/off status, name,
 * repeat type and rule, and holiday filtering. The Parcel constructor is the only constructor, so
 * there is no plain no-argument new. writeToParcel and the Parcel constructor share one order,
 * which starts with schedule_id and differs from the declaration order.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 【获取设备信息】日程集合及名称
 */

public class CollectionModel implements Parcelable {
    private String CollectionID; //设置日程集合条目id，0表示新建
    private String RepeatType;   //设置每次收藏重复类型，YEAR：每年、MONTH：每月、WEEK:每周
    private String Color;      //设置颜色
    /**
     * Gson reads this field from the key schedule_id and also accepts item_id in its place; it
     * writes the field back under schedule_id. The other fields have no annotation, so their JSON
     * keys must match the capitalised field names exactly.
     */
    @SerializedName(value = "schedule_id", alternate = "item_id")
    private String schedule_id; //日程条目id，可修改删除日程
    private String RepeatRule; //重复规则 按逗号链接 从1-12 或 1-31 或 （54，每年的第54天） [1,2,2014]
    private String Name;  //集合名称
    private int Status; //设置集合状态0关1开
    private int IsFilterHoliday; //设置是否过滤节假日

    /**
     * Reads in writeToParcel's order: schedule_id, CollectionID, Color, Status, Name, RepeatType,
     * RepeatRule, IsFilterHoliday. A mismatch here would mix up values of the same type without
     * any error.
     */
    public CollectionModel(Parcel in) {
        schedule_id = in.readString();
        CollectionID = in.readString();
        Color = in.readString();
        Status = in.readInt();
        Name = in.readString();
        RepeatType = in.readString();
        RepeatRule = in.readString();
        IsFilterHoliday = in.readInt();
    }

    public static final Creator<CollectionModel> CREATOR = new Creator<CollectionModel>() {
        @Override
        public CollectionModel createFromParcel(Parcel in) {
            return new CollectionModel(in);
        }

        @Override
        public CollectionModel[] newArray(int size) {
            return new CollectionModel[size];
        }
    };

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

    public String getSchedule_id() {
        return schedule_id;
    }

    public int getStatus() {
        return Status;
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

    public void setName(String name) {
        Name = name;
    }

    public void setRepeatRule(String repeatRule) {
        RepeatRule = repeatRule;
    }

    public void setRepeatType(String repeatType) {
        RepeatType = repeatType;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schedule_id);
        dest.writeString(CollectionID);
        dest.writeString(Color);
        dest.writeInt(Status);
        dest.writeString(Name);
        dest.writeString(RepeatType);
        dest.writeString(RepeatRule);
        dest.writeInt(IsFilterHoliday);
    }
}
