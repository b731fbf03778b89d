/*
 * Groups a list of Music entries with three share strings: share_pic, share_summary and share_url.
 */
package com.telnovex.timer.model;

import java.util.List;

public class MusicList {
    /**
     * music_list stays null until set, and getMusic_list returns that same list object, so any
     * change a caller makes to it shows up in this instance.
     */
    private List<Music> music_list;
    private String share_pic;
    private String share_summary;
    private String share_url;

    public List<Music> getMusic_list() {
        return music_list;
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

    public void setMusic_list(List<Music> music_list) {
        this.music_list = music_list;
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
