/*
 * Holds one music entry, with an int duration, a listened flag, an id, a URL and a name, each with
 * a plain getter and setter.
 */
package com.telnovex.timer.model;

public class Music {
    private int duration;
    /**
     * listened starts false and changes only through setListened; its getter is isListened,
     * following the boolean naming convention.
     */
    private boolean listened;
    private String music_id;
    private String music_url;
    private String name;

    public int getDuration() {
        return duration;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getName() {
        return name;
    }

    public boolean isListened() {
        return listened;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
