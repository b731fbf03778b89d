/*
 * Holds the details of one audio file and carries them between Android components as a Parcelable:
 * writeToParcel flattens the fields, and the Parcel constructor, reached through CREATOR, rebuilds
 * them. Both sides must handle the same fields in the same order, because a Parcel stores no field
 * names. The setters fill an instance field by field, and only title, duration, url and select can
 * be read back.
 */
package com.telnovex.timer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An mp3 file on the device (from MediaStore or picked as a file) offered as a bell sound;
 * duration in ms, size in bytes, url the file path. select marks the row chosen in the list.
 */
public class Mp3Info implements Parcelable {

    private long id;
    private String title;
    private String artist;
    private String album;
    private String displayName;
    private long albumId;
    private long duration;
    private long size;
    private String url;
    private boolean select;

    public Mp3Info() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, artist, album, displayName,
     * albumId, duration, size, url, select. Adding, removing or reordering a field on one side
     * only would shift every later read onto the wrong bytes.
     */
    protected Mp3Info(Parcel in) {
        id = in.readLong();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        displayName = in.readString();
        albumId = in.readLong();
        duration = in.readLong();
        size = in.readLong();
        url = in.readString();
        // select travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(displayName);
        dest.writeLong(albumId);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeString(url);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild single instances and arrays.
     * Without it the object cannot be read back from a Parcel.
     */
    public static final Creator<Mp3Info> CREATOR = new Creator<Mp3Info>() {
        @Override
        public Mp3Info createFromParcel(Parcel in) {
            return new Mp3Info(in);
        }

        @Override
        public Mp3Info[] newArray(int size) {
            return new Mp3Info[size];
        }
    };

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
