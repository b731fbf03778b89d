/*
 * Plain holder for one article entry: its id, dates, source, summary, thumbnail and page links,
 * title, and a recently-read flag. It offers only getters and setters. No field is checked, parsed
 * or defaulted, so every String may be null until it is set. The snake_case field names look like
 * wire keys. If a reflection-based mapper such as Gson fills this class, renaming a field silently
 * drops that value.
 */
package com.telnovex.timer.model;

public class Search {


    private String article_id;
    /**
     * Both dates stay as raw strings, and their format is whatever the producer supplies; nothing
     * here parses or compares them.
     */
    private String date;
    private String last_read_date;
    private String source;
    private String summary;
    private String thumb_url;
    private String title;
    private String url;
    /**
     * Defaults to false when never set or absent from the source data.
     */
    private boolean recently_readed;

    public String getArticle_id() {
        return article_id;
    }

    public String getDate() {
        return date;
    }

    public String getLast_read_date() {
        return last_read_date;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRecently_readed() {
        return recently_readed;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLast_read_date(String last_read_date) {
        this.last_read_date = last_read_date;
    }


    public void setRecently_readed(boolean recently_readed) {
        this.recently_readed = recently_readed;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
