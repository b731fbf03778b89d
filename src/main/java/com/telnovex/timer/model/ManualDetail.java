/*
 * Holds nine strings for one detail record: content, title, an icon, two gif fields, and two pairs
 * of operate icon and operate title.
 */
package com.telnovex.timer.model;

public class ManualDetail {
    private String content;
    /**
     * The fields come in numbered pairs (gif1/gif2, operate_icon1/operate_icon2,
     * operate_title1/operate_title2); nothing ties the members of a pair together, so each is set
     * and read separately.
     */
    private String gif1;
    private String gif2;
    private String icon;
    private String operate_icon1;
    private String operate_icon2;
    private String operate_title1;
    private String operate_title2;
    private String title;

    /**
     * Only getContent substitutes an empty string for null, so callers can use its result
     * directly, while every other getter may still return null.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getGif1() {
        return gif1;
    }

    public String getGif2() {
        return gif2;
    }

    public String getIcon() {
        return icon;
    }

    public String getOperate_icon1() {
        return operate_icon1;
    }

    public String getOperate_icon2() {
        return operate_icon2;
    }

    public String getOperate_title1() {
        return operate_title1;
    }

    public String getOperate_title2() {
        return operate_title2;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGif1(String gif1) {
        this.gif1 = gif1;
    }

    public void setGif2(String gif2) {
        this.gif2 = gif2;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOperate_icon1(String operate_icon1) {
        this.operate_icon1 = operate_icon1;
    }

    public void setOperate_icon2(String operate_icon2) {
        this.operate_icon2 = operate_icon2;
    }

    public void setOperate_title1(String operate_title1) {
        this.operate_title1 = operate_title1;
    }

    public void setOperate_title2(String operate_title2) {
        this.operate_title2 = operate_title2;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
