/*
 * Serializable record for one saved audio item, with fields matching the columns of the audio
 * table NimDBHelper creates, plus a playing flag that has no column.
 */
package com.netease.nim.uikit.my;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NimAudio implements Serializable {


    /**
     * Mirrors the table's autoincrement primary key; NimAudioAdapter.updateData(String, int) finds
     * items by it.
     */
    private int  id;
    private String audioName;
    private String audioUrl;
    private int audioType;
    private String createdAt;
    private int audioDuration;
    /**
     * Starts false and is kept only in memory, since the table has no matching column.
     */
    private boolean playing =  false;     //这是个标示位

    /**
     * Candidate values for audioType, 1 and 2; setAudioType accepts any int without checking
     * against them.
     */
    public static int AudioType_Audio = 1;//听音频  录制
    public static int AudioType_Recorder = 2;//听录音  文件

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all seven fields, playing included.
        return "NimAudio{" +
                "id=" + id +
                ", audioName='" + audioName + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioType=" + audioType +
                ", createdAt='" + createdAt + '\'' +
                ", audioDuration=" + audioDuration +
                ", playing=" + playing +
                '}';
    }
}
