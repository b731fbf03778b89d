/*
 * Holds device settings and profile data for one time palace. That includes nickname, id, alarm
 * code, screen brightness and standby window, sound volume and lock, sleep and get-up times, time
 * display style, bell cycle count, grade, sex, age, URL, a standby flag, and an update flag. It
 * also keeps two image path fields. Every setting is a String, and no parsing, range check or
 * default is applied to any of them, so callers convert values themselves. The capitalized field
 * names are the wire keys if a reflection-based mapper fills this class, so they must not be
 * renamed casually.
 */
package com.telnovex.timer.model;

public class TimePalaceInfo {

    /**
     * Fields start with capitals, so setters assign them without "this.", for example Age = age.
     */
    private String NickName;
    private String TimePalaceID;
    private String AlarmCode;
    /**
     * Brightness, volume, bell cycle count and similar values are strings; "" or null reach
     * callers unchanged and must be handled before parsing.
     */
    private String ScreenBrightness;
    private String SoundVolume;
    private String SleepTime;
    private String GetUpTime;
    private String TimeShowStyle;
    private String Grade;
    private String SoundLock;
    private String Url;
    /**
     * Both ends of the standby window are strings with no ordering check, so begin may be later
     * than end.
     */
    private String ScreenStandbyEnd;
    private String ScreenStandbyBegin;
    private String BellCycleNum;
    private String Sex;
    private String Age;
    private String StandByFlag;
    /**
     * The only non-String setting; it defaults to false when never set.
     */
    private boolean Need_Update;

    /**
     * No initializer, so getLocalHead returns null until it is set, unlike headFile, which starts
     * as "".
     */
    private String localHead;


    public String getAge() {
        return Age;
    }

    public String getAlarmCode() {
        return AlarmCode;
    }

    public String getBellCycleNum() {
        return BellCycleNum;
    }

    public String getGetUpTime() {
        return GetUpTime;
    }

    public String getGrade() {
        return Grade;
    }

    public String getNickName() {
        return NickName;
    }

    public String getScreenBrightness() {
        return ScreenBrightness;
    }

    public String getScreenStandbyBegin() {
        return ScreenStandbyBegin;
    }

    public String getScreenStandbyEnd() {
        return ScreenStandbyEnd;
    }

    public String getSex() {
        return Sex;
    }

    public String getSleepTime() {
        return SleepTime;
    }

    public String getSoundLock() {
        return SoundLock;
    }

    public String getSoundVolume() {
        return SoundVolume;
    }

    public String getStandByFlag() {
        return StandByFlag;
    }

    public String getTimePalaceID() {
        return TimePalaceID;
    }

    public String getTimeShowStyle() {
        return TimeShowStyle;
    }

    public String getUrl() {
        return Url;
    }

    public boolean isNeed_Update() {
        return Need_Update;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setAlarmCode(String alarmCode) {
        AlarmCode = alarmCode;
    }

    public void setBellCycleNum(String bellCycleNum) {
        BellCycleNum = bellCycleNum;
    }

    public void setGetUpTime(String getUpTime) {
        GetUpTime = getUpTime;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public void setNeed_Update(boolean need_Update) {
        Need_Update = need_Update;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setScreenBrightness(String screenBrightness) {
        ScreenBrightness = screenBrightness;
    }

    public void setScreenStandbyBegin(String screenStandbyBegin) {
        ScreenStandbyBegin = screenStandbyBegin;
    }

    public void setScreenStandbyEnd(String screenStandbyEnd) {
        ScreenStandbyEnd = screenStandbyEnd;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSleepTime(String sleepTime) {
        SleepTime = sleepTime;
    }

    public void setSoundLock(String soundLock) {
        SoundLock = soundLock;
    }

    public void setSoundVolume(String soundVolume) {
        SoundVolume = soundVolume;
    }

    public void setStandByFlag(String standByFlag) {
        StandByFlag = standByFlag;
    }

    public void setTimePalaceID(String timePalaceID) {
        TimePalaceID = timePalaceID;
    }

    public void setTimeShowStyle(String timeShowStyle) {
        TimeShowStyle = timeShowStyle;
    }

    public void setUrl(String url) {
        Url = url;
    }


    /**
     * Starts as "" so getHeadFile does not return null unless null is set explicitly.
     */
    private String headFile = "";

    public String getHeadFile() {
        return headFile;
    }

    public void setHeadFile(String headFile) {
        this.headFile = headFile;
    }

    public String getLocalHead() {
        return localHead;
    }

    public void setLocalHead(String localHead) {
        this.localHead = localHead;
    }
}
