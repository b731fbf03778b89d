/*
 * Holds a user's account Strings and lets Android pass them between components as a Parcel.
 * writeToParcel writes six Strings in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, and the order in which the fields are declared
 * plays no part. toString renders every field, showing null as the text null.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;

import android.os.Parcel;
import android.os.Parcelable;


public class User implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR to rebuild User objects and
     * arrays, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    private String access_token;

    private String favicon;

    private String nick_name;

    private String phone;

    private String rongyun_token;

    private String user_id;

    /**
     * Leaves every field null for callers that fill the object through setters.
     */
    public User() {}

    /**
     * Reads in the exact order writeToParcel writes: access_token, user_id, rongyun_token,
     * nick_name, favicon, phone. A Parcel carries no field names, so swapping two reads would
     * silently put each value into the other's field.
     */
    public User(Parcel parcel) {
        this.access_token = parcel.readString();
        this.user_id = parcel.readString();
        this.rongyun_token = parcel.readString();
        this.nick_name = parcel.readString();
        this.favicon = parcel.readString();
        this.phone = parcel.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public String getFavicon() {
        return this.favicon;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRongyun_token() {
        return this.rongyun_token;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRongyun_token(String rongyun_token) {
        this.rongyun_token = rongyun_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Example: with only user_id set to "42", the result begins User{access_token='null',
     * user_id='42', because StringBuilder appends null as the text null.
     */
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("User{access_token='");
        stringBuilder.append(this.access_token);
        stringBuilder.append('\'');
        stringBuilder.append(", user_id='");
        stringBuilder.append(this.user_id);
        stringBuilder.append('\'');
        stringBuilder.append(", rongyun_token='");
        stringBuilder.append(this.rongyun_token);
        stringBuilder.append('\'');
        stringBuilder.append(", nick_name='");
        stringBuilder.append(this.nick_name);
        stringBuilder.append('\'');
        stringBuilder.append(", favicon='");
        stringBuilder.append(this.favicon);
        stringBuilder.append('\'');
        stringBuilder.append(", phone='");
        stringBuilder.append(this.phone);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.access_token);
        parcel.writeString(this.user_id);
        parcel.writeString(this.rongyun_token);
        parcel.writeString(this.nick_name);
        parcel.writeString(this.favicon);
        parcel.writeString(this.phone);
    }
}
