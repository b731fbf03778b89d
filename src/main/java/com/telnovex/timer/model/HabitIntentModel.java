/*
 * Bundles the settings of one habit (name, period, reward, clock-in time, timer type and lengths,
 * group, deposit, audio and contract options, and a create flag) and implements Android Parcelable
 * so they can travel between components. writeToParcel writes 22 values in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR lets the platform rebuild
 * instances from a Parcel.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HabitIntentModel implements Parcelable {

    /**
     * No-argument constructor for building an instance field by field before it is parceled.
     */
    public HabitIntentModel() {
    }

    String name;// 习惯名称

    String timePalaceId;// 时间宫殿id

    int day;// 周期 天

    String createTime;// 开始时间

    float singleReward;// 打卡一次获取钱数

    boolean isClockOpen;// 时间管理打卡是否打开


    String clockTime;// 时间管理打卡时间


    String taskType;//计时类型［standard（标准）、free（自由）、tomato（番茄）］

    int timerTime; // 自由计时 时长

    int period;//工作阶段时长

    int shortPeriod; // 休息阶段时长

    int longPeriod;// 长时间休息时长

    int longRequestNum; // 每几个番茄工作时间后长休息


    /**
     * An int flag rather than a boolean, parceled with writeInt, so any int value survives the
     * round trip unchanged.
     */
    int isGroup; // 是否群打卡
    float deposit;  // 押金
    int isCompoundAudio; //是否开启合成语音
    String partyName;
    /**
     * Member ids are packed into one String, so the list format is whatever the caller sets.
     */
    String userIds; // 组员id


    String audioUrl;// 语音地址

    String contractUrl;


    String toolBinding;

    /**
     * Defaults to false and is parceled last as a single byte.
     */
    boolean isCreate = false;

    public float getSingleReward() {
        return singleReward;
    }

    public void setSingleReward(float singleReward) {
        this.singleReward = singleReward;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isClockOpen() {
        return isClockOpen;
    }

    public void setClockOpen(boolean clockOpen) {
        isClockOpen = clockOpen;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getToolBinding() {
        return toolBinding;
    }

    public void setToolBinding(String toolBinding) {
        this.toolBinding = toolBinding;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimePalaceId() {
        return timePalaceId;
    }

    public void setTimePalaceId(String timePalaceId) {
        this.timePalaceId = timePalaceId;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTimerTime() {
        return timerTime;
    }

    public void setTimerTime(int timerTime) {
        this.timerTime = timerTime;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getShortPeriod() {
        return shortPeriod;
    }

    public void setShortPeriod(int shortPeriod) {
        this.shortPeriod = shortPeriod;
    }

    public int getLongPeriod() {
        return longPeriod;
    }

    public void setLongPeriod(int longPeriod) {
        this.longPeriod = longPeriod;
    }

    public int getLongRequestNum() {
        return longRequestNum;
    }

    public void setLongRequestNum(int longRequestNum) {
        this.longRequestNum = longRequestNum;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public float getDeposit() {
        return deposit;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public int getIsCompoundAudio() {
        return isCompoundAudio;
    }

    public void setIsCompoundAudio(int isCompoundAudio) {
        this.isCompoundAudio = isCompoundAudio;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here is matched one-to-one by a read in the Parcel constructor. Inserting,
     * removing or reordering a field on one side only shifts every later value, so, for example, a
     * String would be read where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.timePalaceId);
        dest.writeInt(this.day);
        dest.writeString(this.createTime);
        dest.writeFloat(this.singleReward);
        // Booleans go out as one byte, 1 or 0, and the reader maps any nonzero byte back to true.
        dest.writeByte((byte) (this.isClockOpen ? 1 : 0));
        dest.writeString(this.clockTime);
        dest.writeString(this.taskType);
        dest.writeInt(this.timerTime);
        dest.writeInt(this.period);
        dest.writeInt(this.shortPeriod);
        dest.writeInt(this.longPeriod);
        dest.writeInt(this.longRequestNum);
        dest.writeInt(this.isGroup);
        dest.writeFloat(this.deposit);
        dest.writeInt(this.isCompoundAudio);
        dest.writeString(this.partyName);
        dest.writeString(this.userIds);
        dest.writeString(this.audioUrl);
        dest.writeString(this.contractUrl);
        dest.writeString(this.toolBinding);
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel exactly, reading strings, ints, floats and bytes in the same
     * sequence and ending with the isCreate byte.
     */
    public HabitIntentModel(Parcel in) {
        this.name = in.readString();
        this.timePalaceId = in.readString();
        this.day = in.readInt();
        this.createTime = in.readString();
        this.singleReward = in.readFloat();
        this.isClockOpen = in.readByte() != 0;
        this.clockTime = in.readString();
        this.taskType = in.readString();
        this.timerTime = in.readInt();
        this.period = in.readInt();
        this.shortPeriod = in.readInt();
        this.longPeriod = in.readInt();
        this.longRequestNum = in.readInt();
        this.isGroup = in.readInt();
        this.deposit = in.readFloat();
        this.isCompoundAudio = in.readInt();
        this.partyName = in.readString();
        this.userIds = in.readString();
        this.audioUrl = in.readString();
        this.contractUrl = in.readString();
        this.toolBinding = in.readString();
        this.isCreate = in.readByte() != 0;
    }

    /**
     * Parcelable hook: createFromParcel delegates to the Parcel constructor, and newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<HabitIntentModel> CREATOR = new Creator<HabitIntentModel>() {
        @Override
        public HabitIntentModel createFromParcel(Parcel source) {
            return new HabitIntentModel(source);
        }

        @Override
        public HabitIntentModel[] newArray(int size) {
            return new HabitIntentModel[size];
        }
    };
}
