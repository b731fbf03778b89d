/*
 * Holds one month-calendar reply: two arrays of Days items plus the share picture, summary and
 * url. Both arrays are stored and returned as given, with no check that their lengths or order
 * agree. Code that reads them together relies on the sync rule noted on the field.
 */
package com.telnovex.timer.model;

/**
 * 【分享月日历】 或者【获取月日历每日概览】
 */
public class CalendarDay {
    private Days[] active_items; //可点击的事件子项
    private Days[] disactive_items; //不可点击的事件子项。和上面的两种事件的顺序需要同步
    private String share_pic; //分享的卡片图片
    private String share_summary; //分享摘要
    private String share_url; //分享 url

    public CalendarDay() {

    }

    public Days[] getActive_items() {
        return active_items;
    }

    public Days[] getDisactive_items() {
        return disactive_items;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_summary() {
        return share_summary;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setActive_items(Days[] active_items) {
        this.active_items = active_items;
    }

    public void setDisactive_items(Days[] disactive_items) {
        this.disactive_items = disactive_items;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public void setShare_summary(String share_summary) {
        this.share_summary = share_summary;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
