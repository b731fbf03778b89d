/*
 * Pairs a time-palace id with a flag saying whether its Wi-Fi connection prompt is expanded. Both
 * values are set at construction and can be changed later through setters.
 */
package com.telnovex.timer.model;

/**
 * 存储那些时光宫展开了 连接wifi的提示框
 */
public class ApInfoPrompt {

    private String timePalaceId;
    private boolean isShow;

    public ApInfoPrompt(String timePalaceId, boolean isShow) {
        this.timePalaceId = timePalaceId;
        this.isShow = isShow;
    }

    public String getTimePalaceId() {
        return timePalaceId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTimePalaceId(String timePalaceId) {
        this.timePalaceId = timePalaceId;
    }
}
