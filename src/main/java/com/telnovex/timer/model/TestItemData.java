package com.telnovex.timer.model;

/**
 * A row of the test list: its text.
 */
public class TestItemData {
    private String text;

    public String getText() {
        return text;
    }
}
