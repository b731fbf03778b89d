/*
 * Describes one alarm audio entry, either a prompt tone or a recording, with id, name, duration,
 * url and creation time. It also has a playing flag that drives a playing animation. The class is
 * Serializable and playing is not transient, so the flag is carried along when an instance is
 * serialized.
 */
package com.telnovex.timer.model;

import java.io.Serializable;

/**
 * 获取设备信息/【定时提醒音频】/【极简模式下的换音色功能】
 */
public class Audio implements Serializable {

    private boolean playing = false; //本地独有字段来控制是否在播放动画中
    private int audioType; //设置音频类型（值见下文）：1：提示音；2：录音
    /**
     * These are static, so they are not part of any instance's serialized state. They give the
     * values audioType is compared against.
     */
    public static int AudioType_Audio = 1;
    public static int AudioType_Recorder = 2;
    private int id; //设置音频 ID
    private String audioName; // 设置闹钟提示音名称
    private int audioDuration; // 设置闹钟提示音时长
    private String audioUrl; // 设置闹铃提示音路径
    private String createdAt;//录音生成时间

    public Audio() {

    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public String getAudioName() {
        return audioName;
    }

    public int getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }
    
    public boolean isPlaying() {
        return playing;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }
    
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
