/*
 * Holds a wifi entry's name and wifi_id as Strings, plus is_select as an int, so callers compare
 * that flag against a value rather than testing it as a boolean.
 */
package com.telnovex.timer.model;

public class WifiInfo {
    private int is_select;

    private String name;

    private String wifi_id;

    public int getIs_select() {
        return this.is_select;
    }

    public String getName() {
        return this.name;
    }

    public String getWifi_id() {
        return this.wifi_id;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWifi_id(String wifi_id) {
        this.wifi_id = wifi_id;
    }
}
