/*
 * Carries one recognised timetable line as three plain strings with getters and setters. Because
 * it is Serializable, it can be passed whole in an Intent extra or a Bundle.
 */
package com.telnovex.timer.model;

import java.io.Serializable;

/**
 * One schedule line read from a scanned timetable: content, start_time and end_time ("HH:mm").
 */
public class OcrResult implements Serializable {
    private String content;
    /**
     * The times stay unparsed text, so the caller has to compare or convert them.
     */
    private String start_time;
    private String end_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
