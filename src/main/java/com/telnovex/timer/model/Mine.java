/*
 * Holds a user profile's eight string fields and implements Parcelable so instances can move
 * between Android components. writeToParcel and the Parcel constructor both use the order user_id,
 * nickname, sex, age, grade, address, associated_mailbox, favico_url, and keeping them matched is
 * what lets a round trip restore each field.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Mine implements Parcelable {
    private String address;
    private String age;
    private String associated_mailbox;
    private String favico_url;
    private String grade;
    private String nickname;
    private String sex;
    private String user_id;

    /**
     * The empty constructor leaves every field null, so an instance can be built first and filled
     * through setters afterwards.
     */
    public Mine() {
    }

    /**
     * Reads in the same order writeToParcel writes; a field added to only one side shifts every
     * later string.
     */
    public Mine(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        sex = in.readString();
        age = in.readString();
        grade = in.readString();
        address = in.readString();
        associated_mailbox = in.readString();
        favico_url = in.readString();
    }

    /**
     * CREATOR lets Android rebuild a Mine from a Parcel or allocate an empty array of them.
     */
    public static final Creator<Mine> CREATOR = new Creator<Mine>() {
        @Override
        public Mine createFromParcel(Parcel in) {
            return new Mine(in);
        }

        @Override
        public Mine[] newArray(int size) {
            return new Mine[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getAssociated_mailbox() {
        return associated_mailbox;
    }

    /**
     * getFavicon and setFavicon use a different name from the favico_url field they read and
     * write.
     */
    public String getFavicon() {
        return favico_url;
    }

    public String getGrade() {
        return grade;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAssociated_mailbox(String associated_mailbox) {
        this.associated_mailbox = associated_mailbox;
    }

    public void setFavicon(String favico_url) {
        this.favico_url = favico_url;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(grade);
        dest.writeString(address);
        dest.writeString(associated_mailbox);
        dest.writeString(favico_url);
    }
}
