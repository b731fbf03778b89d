/*
 * Holds one time palace profile: group id, nickname, avatar URL, device code, sex, age, grade,
 * school, an update marker, and a UI selection flag. It implements Android's Parcelable so it can
 * travel in Intents and Bundles. writeToParcel and the Parcel constructor must handle the fields
 * in the same order. CREATOR is the entry point Android uses to rebuild an instance or an array of
 * them. All text fields, including age and grade, stay as strings.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimePalace implements Parcelable {

    private String group_id;
    private String nickname;
    private String favico_url;
    private String device_code;
    private String sex;
    private String age;
    private String grade;
    /**
     * A String here, while TimePalaceInfo keeps its update marker as a boolean.
     */
    private String need_update;
    private String school;

    /**
     * Local selection state that is still parceled, so it survives being passed between screens.
     */
    private boolean isSeclcet;

    /**
     * Needed alongside the Parcel constructor so other code can create and fill an empty instance.
     */
    public TimePalace() {
    }

    public String getAge() {
        return age;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getFavico_url() {
        return favico_url;
    }

    public String getGrade() {
        return grade;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getNeed_update() {
        return need_update;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchool() {
        return school;
    }

    public String getSex() {
        return sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setFavico_url(String favico_url) {
        this.favico_url = favico_url;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setNeed_update(String need_update) {
        this.need_update = need_update;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public boolean isSeclcet() {
        return isSeclcet;
    }

    public void setIsSeclcet(boolean seclcet) {
        isSeclcet = seclcet;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true because only strings and
        // a byte are written.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR; renaming it or making it
     * non-static breaks unparceling.
     */
    public static final Creator<TimePalace> CREATOR = new Creator<TimePalace>() {
        @Override
        public TimePalace createFromParcel(Parcel in) {
            return new TimePalace(in);
        }

        @Override
        public TimePalace[] newArray(int size) {
            return new TimePalace[size];
        }
    };

    /**
     * Write order must match the read order in TimePalace(Parcel). Adding or moving one write
     * without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_id);
        dest.writeString(this.nickname);
        dest.writeString(this.favico_url);
        dest.writeString(this.device_code);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.grade);
        dest.writeString(this.need_update);
        dest.writeString(this.school);
        // Parcel has no boolean writer here, so the flag becomes byte 1 or 0.
        dest.writeByte(this.isSeclcet ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the ten values in exactly the order writeToParcel wrote them.
     */
    public TimePalace(Parcel in) {
        this.group_id = in.readString();
        this.nickname = in.readString();
        this.favico_url = in.readString();
        this.device_code = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.grade = in.readString();
        this.need_update = in.readString();
        this.school = in.readString();
        // Any non-zero byte counts as true, which matches the 1 written for true.
        this.isSeclcet = in.readByte() != 0;
    }
}
