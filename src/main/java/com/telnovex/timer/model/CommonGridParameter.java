/*
 * Holds the display settings for a grid of items with up to two lines of text. These cover the
 * item size, the text sizes and their unit, the bold flags, the gap between the lines, and the
 * background and text color resources for the selected and unselected states. Every value starts
 * with a default, so a caller sets only what differs and reads the rest back through the getters.
 * Nothing in the class applies these values to a view itself.
 */
package com.telnovex.timer.model;

import android.util.TypedValue;

import com.telnovex.timer.R;

/* 公用的网格配置 */
public class CommonGridParameter {
    /**
     * Zero until set; nothing here computes a size from the other fields.
     */
    private float itemHeight = 0;         //item的高度
    private float itemWidth = 0;          //item的宽度

    /**
     * Read in the unit held by textSizeUnit, so with the defaults the first line is 24 sp and the
     * second is 12 sp.
     */
    private int bigTextSize = 24;              //第一行文字的大小
    private int littleTextSize = 12;           //第二行文字的大小
    /**
     * A TypedValue unit constant, not a size; switching it to COMPLEX_UNIT_PX, for example, would
     * make the same 24 mean 24 pixels.
     */
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;      //字号单位

    private boolean hasLittleText = true;  //是否有第二行文字,若无没有则不用显示

    /**
     * These six fields hold resource ids from R, not actual drawables or color values, so they
     * must be resolved through the app's Resources before use; the defaults give both text lines
     * the same color resource in each state.
     */
    private int noSelectBg = R.drawable.bg_grid_item_normal;  //未选中状态的背景资源
    private int noSelectBigTextResId = R.color.grid_text_normal; //未选中状态下第一行字体颜色
    private int noSelectLittleTextResId = R.color.grid_text_normal; //未选中状态下第二行字体颜色
    private int selectBg = R.drawable.bg_grid_item_selected;    //已选中状态的背景资源
    private int selectBigTextResId = R.color.grid_text_selected;   //选中状态下第一行字体颜色
    private int selectLittleTextResId = R.color.grid_text_selected;  //选中状态下第二行字体颜色

    private boolean isBigTextBold = true;   //是否是粗体
    private boolean isLittleTextBold = true; //是否是粗体

    private int marginBetweenTwoText = 0;  //上下两行字之间的间距

    /**
     * Starts as an empty string rather than null, so reading it before any set returns empty text.
     */
    private String littleText = "";
    /**
     * Defaults to true; only its getter and setter touch it here.
     */
    private boolean cancelSelect = true;

    public float getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getBigTextSize() {
        return bigTextSize;
    }

    public void setBigTextSize(int bigTextSize) {
        this.bigTextSize = bigTextSize;
    }

    public int getLittleTextSize() {
        return littleTextSize;
    }

    public void setLittleTextSize(int littleTextSize) {
        this.littleTextSize = littleTextSize;
    }

    public int getNoSelectBg() {
        return noSelectBg;
    }

    public void setNoSelectBg(int noSelectBg) {
        this.noSelectBg = noSelectBg;
    }

    public int getNoSelectBigTextResId() {
        return noSelectBigTextResId;
    }

    public void setNoSelectBigTextResId(int noSelectBigTextResId) {
        this.noSelectBigTextResId = noSelectBigTextResId;
    }

    public int getNoSelectLittleTextResId() {
        return noSelectLittleTextResId;
    }

    public void setNoSelectLittleTextResId(int noSelectLittleTextResId) {
        this.noSelectLittleTextResId = noSelectLittleTextResId;
    }

    public int getSelectBg() {
        return selectBg;
    }

    public void setSelectBg(int selectBg) {
        this.selectBg = selectBg;
    }

    public int getSelectBigTextResId() {
        return selectBigTextResId;
    }

    public void setSelectBigTextResId(int selectBigTextResId) {
        this.selectBigTextResId = selectBigTextResId;
    }

    public int getSelectLittleTextResId() {
        return selectLittleTextResId;
    }

    public void setSelectLittleTextResId(int selectLittleTextResId) {
        this.selectLittleTextResId = selectLittleTextResId;
    }

    public boolean isBigTextBold() {
        return isBigTextBold;
    }

    public void setBigTextBold(boolean bigTextBold) {
        isBigTextBold = bigTextBold;
    }

    public boolean isLittleTextBold() {
        return isLittleTextBold;
    }

    public void setLittleTextBold(boolean littleTextBold) {
        isLittleTextBold = littleTextBold;
    }

    public int getMarginBetweenTwoText() {
        return marginBetweenTwoText;
    }

    public void setMarginBetweenTwoText(int marginBetweenTwoText) {
        this.marginBetweenTwoText = marginBetweenTwoText;
    }

    /**
     * Returns the unit constant as stored, with no check that it is a valid TypedValue unit.
     */
    public int getTextSizeUnit() {
        return textSizeUnit;
    }

    public void setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
    }

    public boolean isHasLittleText() {
        return hasLittleText;
    }

    public void setHasLittleText(boolean hasLittleText) {
        this.hasLittleText = hasLittleText;
    }

    public String getLittleText() {
        return littleText;
    }

    public void setLittleText(String littleText) {
        this.littleText = littleText;
    }

    public boolean isCancelSelect() {
        return cancelSelect;
    }

    public void setCancelSelect(boolean cancelSelect) {
        this.cancelSelect = cancelSelect;
    }
}
