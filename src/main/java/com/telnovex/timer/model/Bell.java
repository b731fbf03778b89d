/*
 * Models a list of default bells as BellsBean entries, each holding id, name, url, description and
 * a selection flag. Both levels are Parcelable. Bell writes the list with writeTypedList and
 * rebuilds it through BellsBean.CREATOR, and each BellsBean writes and reads its five fields in
 * one fixed order. Adding a field therefore means changing both the write and the read side of the
 * class involved.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获得本地默认铃声信息 assets / music / bells.json
 */
public class Bell implements Parcelable {

    private List<BellsBean> bells;

    public Bell() {

    }

    public Bell(Parcel in) {
        // Rebuilds each element through BellsBean.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        bells = in.createTypedArrayList(BellsBean.CREATOR);
    }

    public static final Creator<Bell> CREATOR = new Creator<Bell>() {
        @Override
        public Bell createFromParcel(Parcel in) {
            return new Bell(in);
        }

        @Override
        public Bell[] newArray(int size) {
            return new Bell[size];
        }
    };

    public List<BellsBean> getBells() {
        return bells;
    }

    public void setBells(List<BellsBean> bells) {
        this.bells = bells;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(bells);
    }

    /**
     * This is a static nested class, so entries can be created without a Bell instance. isCheck is
     * selection state that travels with the entry when it is parcelled.
     */
    public static class BellsBean implements Parcelable {
        /**
         * id : 1
         * name : 咚咚咚
         * url : file:///android_asset/music/1.mp3
         * detail : 这是咚咚咚的简介
         * isCheck ：标记是否音频项被选中
         */

        private String id;
        private String name;
        private String url;
        private String detail;
        private boolean isCheck;

        public BellsBean(){

        }

        public BellsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            url = in.readString();
            detail = in.readString();
            // The flag travels as a byte: true is written as 1 and false as 0. Any non-zero byte
            // reads back as true.
            isCheck = in.readByte() != 0;
        }

        public static final Creator<BellsBean> CREATOR = new Creator<BellsBean>() {
            @Override
            public BellsBean createFromParcel(Parcel in) {
                return new BellsBean(in);
            }

            @Override
            public BellsBean[] newArray(int size) {
                return new BellsBean[size];
            }
        };

        /**
         * Sets only name from the given folder name. id, url and detail stay null and isCheck
         * stays false.
         */
        public BellsBean(String folderName) {
            this.name = folderName;
        }

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(detail);
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }
    }
}
