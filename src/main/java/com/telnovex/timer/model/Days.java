/*
 * Describes one scheduled day entry, with its timing, repeat, reminder and display fields. It is
 * Parcelable, so Android can write it into a Parcel and rebuild it later. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because a Parcel keeps no
 * field names and each read takes the next value written. The nested AssociatedTask holds a task
 * id and type through plain getters and setters.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Days implements Parcelable {

    private String id;
    private String time;
    private String datetime;
    private String start_date;
    private String summary;
    private String voice_type;
    private String voice_url;
    private String define_repeat_type;
    private String beforehand_minute;
    private int important;
    private AssociatedTask associated_task;
    private String repeat_type;
    private String remark;
    private boolean active;
    private boolean is_habit;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Declared after the accessors but still part of the parcel, where it is written and read
     * last.
     */
    private String color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVoice_type() {
        return voice_type;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getDefine_repeat_type() {
        return define_repeat_type;
    }

    public void setDefine_repeat_type(String define_repeat_type) {
        this.define_repeat_type = define_repeat_type;
    }

    public String getBeforehand_minute() {
        return beforehand_minute;
    }

    public void setBeforehand_minute(String beforehand_minute) {
        this.beforehand_minute = beforehand_minute;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; skipping the id read, for
     * example, would put the written id into time and shift every later field.
     */
    public Days(Parcel in) {
        id = in.readString();
        time = in.readString();
        datetime = in.readString();
        start_date = in.readString();
        summary = in.readString();
        voice_type = in.readString();
        voice_url = in.readString();
        define_repeat_type = in.readString();
        beforehand_minute = in.readString();
        important = in.readInt();
        repeat_type = in.readString();
        remark = in.readString();
        // Booleans travel as single bytes: any non-zero byte reads back as true, matching the 1 or
        // 0 written for each flag.
        active = in.readByte() != 0;
        is_habit = in.readByte() != 0;
        color = in.readString();
    }

    /**
     * Android calls this creator to rebuild instances from a Parcel and to make typed arrays;
     * newArray returns an array of null slots of the given size.
     */
    public static final Creator<Days> CREATOR = new Creator<Days>() {
        @Override
        public Days createFromParcel(Parcel in) {
            return new Days(in);
        }

        @Override
        public Days[] newArray(int size) {
            return new Days[size];
        }
    };

    public AssociatedTask getAssociated_task() {
        return associated_task;
    }

    public void setAssociated_task(AssociatedTask associated_task) {
        this.associated_task = associated_task;
    }

    public boolean isIs_habit() {
        return is_habit;
    }

    public void setIs_habit(boolean is_habit) {
        this.is_habit = is_habit;
    }

    /**
     * A no-argument constructor for building an instance field by field, outside the Parcel path.
     */
    public Days() {

    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain holder for the id and type of a task tied to this entry; both are strings.
     */
    public static class AssociatedTask {
        private String task_id;
        private String task_type;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_type() {
            return task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }
    }

    /**
     * The fifteen writes here pair one to one with the fifteen reads in the Parcel constructor;
     * important goes in as an int between beforehand_minute and repeat_type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(time);
        dest.writeString(datetime);
        dest.writeString(start_date);
        dest.writeString(summary);
        dest.writeString(voice_type);
        dest.writeString(voice_url);
        dest.writeString(define_repeat_type);
        dest.writeString(beforehand_minute);
        dest.writeInt(important);
        dest.writeString(repeat_type);
        dest.writeString(remark);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (is_habit ? 1 : 0));
        dest.writeString(color);
    }
}
