/*
 * Pairs a text value with a clicked flag and an optional type string or minute-like int, as one
 * selectable entry. The four constructors each fill a different subset. Fields that a constructor
 * does not set keep Java defaults: type null and minis 0.
 */
package com.telnovex.timer.model;

public class StringCheck {


    private boolean isClick;
    private String string;
    private String type;
    private int minis;

    public int getMinis() {
        return minis;
    }

    /**
     * Sets isClick to false explicitly, which is the same as the default, so a new entry starts
     * unselected.
     */
    public StringCheck(String string) {
        this.string = string;
        this.isClick=false;
    }

    public String getString() {
        return string;
    }

    public String getType() {
        return type;
    }
    public boolean isClick() {
        return isClick;
    }

    /**
     * The Java-bean-style name setClick writes isClick, and the getter is isClick(); both names
     * point to the same flag.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public void setMinis(int minis) {
        this.minis = minis;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StringCheck(String string, boolean isClick) {
        this.string = string;
        this.isClick = isClick;
    }

    /**
     * Use this constructor when a number is needed; type stays null. The next constructor sets
     * type and leaves minis at 0.
     */
    public StringCheck(String string, boolean isClick, int minis) {
        this.string = string;
        this.isClick = isClick;
        this.minis = minis;
    }

    public StringCheck(String string, boolean isClick, String type) {
        this.string = string;
        this.isClick = isClick;
        this.type = type;
    }
}
