/*
 * Schedule entity passed between Android components as a Parcelable. It holds a summary, date-time
 * and end time, repeat type and custom repeat type, voice type and URL, user and device ids, a
 * remark, and active, important and deleted flags. Several values that could be numbers or flags,
 * such as beforehand_minute and is_device_time_manage, are kept as Strings. writeToParcel and the
 * Parcel constructor handle sixteen fields in one fixed order, so the two must change together. A
 * nested AssociatedTask holds a task id and type and is read and written only through its getter
 * and setter.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 日程实体类
 */
public class Schedule implements Parcelable {

    private String voice_type;
    private String id;
    private String summary;
    private String datetime;
    private String repeat_type;
    private String define_repeat_type;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String beforehand_minute;
    private String voice_url;
    private String user_id;
    private String remark;
    private String is_device_time_manage;
    private String device_id;
    /**
     * The three booleans travel through the Parcel as single bytes.
     */
    private boolean active;
    private boolean is_important;
    private boolean deleted;
    private String end_time;
    /**
     * Nested task reference; null until setAssociated_task is called.
     */
    private AssociatedTask associated_task;

    /**
     * Reads twelve strings, then three bytes as booleans where any non-zero byte is true, then
     * end_time, mirroring writeToParcel.
     */
    public Schedule(Parcel in) {
        voice_type = in.readString();
        id = in.readString();
        summary = in.readString();
        datetime = in.readString();
        repeat_type = in.readString();
        define_repeat_type = in.readString();
        beforehand_minute = in.readString();
        voice_url = in.readString();
        user_id = in.readString();
        remark = in.readString();
        is_device_time_manage = in.readString();
        device_id = in.readString();
        active = in.readByte() != 0;
        is_important = in.readByte() != 0;
        deleted = in.readByte() != 0;
        end_time = in.readString();
    }

    /**
     * Leaves every string null and every boolean false, so the instance can be filled field by
     * field through the setters.
     */
    public Schedule() {

    }

    public AssociatedTask getAssociated_task() {
        return associated_task;
    }

    public String getBeforehand_minute() {
        return beforehand_minute;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDefine_repeat_type() {
        return define_repeat_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_device_time_manage() {
        return is_device_time_manage;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public String getSummary() {
        return summary;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice_type() {
        return voice_type;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Getter for is_important; the matching setter is setIs_important.
     */
    public boolean is_important() {
        return is_important;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAssociated_task(AssociatedTask associated_task) {
        this.associated_task = associated_task;
    }

    public void setBeforehand_minute(String beforehand_minute) {
        this.beforehand_minute = beforehand_minute;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDefine_repeat_type(String define_repeat_type) {
        this.define_repeat_type = define_repeat_type;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_device_time_manage(String is_device_time_manage) {
        this.is_device_time_manage = is_device_time_manage;
    }

    public void setIs_important(boolean is_important) {
        this.is_important = is_important;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voice_type);
        dest.writeString(id);
        dest.writeString(summary);
        dest.writeString(datetime);
        dest.writeString(repeat_type);
        dest.writeString(define_repeat_type);
        dest.writeString(beforehand_minute);
        dest.writeString(voice_url);
        dest.writeString(user_id);
        dest.writeString(remark);
        dest.writeString(is_device_time_manage);
        dest.writeString(device_id);
        // Booleans are written as byte 1 or 0, and the constructor reads them back with != 0.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (is_important ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        // end_time is written last, after the flag bytes, and the constructor reads it last too.
        // Add any new parceled field at the same position on both sides.
        dest.writeString(end_time);
    }

    /**
     * Required by Parcelable: createFromParcel calls the Parcel constructor, and newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    /**
     * Links a schedule to a task through a task id and a task type string; both stay null until
     * set.
     */
    public static class AssociatedTask{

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
}
