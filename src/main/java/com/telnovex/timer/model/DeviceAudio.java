/*
 * Describes one audio type a device can use, with a description, id, name, selection flag, demo
 * URL and a playing flag.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;


public class DeviceAudio {

    private String audio_type_des;
    private int audio_type_id;
    private String audio_type_name;
    /**
     * Stored as an int with 1 for selected; isSelect and setSelect convert to and from boolean.
     */
    private int is_select;
    private String demo_url;
    private boolean is_playing;

    public String getAudio_type_des() {
        return audio_type_des;
    }

    public void setAudio_type_des(String audio_type_des) {
        this.audio_type_des = audio_type_des;
    }

    public int getAudio_type_id() {
        return audio_type_id;
    }

    public void setAudio_type_id(int audio_type_id) {
        this.audio_type_id = audio_type_id;
    }

    public String getAudio_type_name() {
        return audio_type_name;
    }

    public void setAudio_type_name(String audio_type_name) {
        this.audio_type_name = audio_type_name;
    }

    public int getIs_select() {
        return is_select;
    }

    public boolean isSelect() {
        // Any value other than 1, such as 2 or -1, reads as not selected.
        return is_select == 1;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setSelect(boolean select) {
        // Writes only 1 or 0, so after this call isSelect and getIs_select agree.
        is_select = select ? 1 : 0;
    }

    public String getDemo_url() {
        return demo_url;
    }

    public void setDemo_url(String demo_url) {
        this.demo_url = demo_url;
    }

    public boolean getIs_playing() {
        return is_playing;
    }

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists four of the six fields; demo_url and is_playing are left out of the text.
        return "DeviceAudio{" +
                "audio_type_des='" + audio_type_des + '\'' +
                ", audio_type_id=" + audio_type_id +
                ", audio_type_name='" + audio_type_name + '\'' +
                ", is_select=" + is_select +
                '}';
    }
}
