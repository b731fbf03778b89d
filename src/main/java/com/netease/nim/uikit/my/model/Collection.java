package com.netease.nim.uikit.my.model;

/**
 * One row of a collection card in the chat: its time, content and state texts.
 */
public class Collection {

    private final String time;
    private final String content;
    private final String state;

    public Collection(String time, String content, String state) {
        this.time = time;
        this.content = content;
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }
}
