/*
 * Holds a response with a device list, a new-mini-app flag, a system-update flag, a service_im_no
 * string and a shop URL. It is mapped by Gson field names and implements Serializable.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;
import java.util.List;

public class MainListNews implements Serializable {

    private List<Device> devices;
    /**
     * Gson fills this from has_new_mini_app or from any of the three alternate keys; if several
     * are present, the last one read wins.
     */
    @SerializedName(value = "has_new_mini_app", alternate = {"new_mini_app", "mini_app_new", "is_mini_app_new"})
    private int has_new_mini_app;
    private int is_system_update;
    private String service_im_no;
    /**
     * Maps the JSON key shop_h5_url onto a camel-case field; the class exposes only a getter for
     * it, so its value comes from deserialization.
     */
    @SerializedName("shop_h5_url")
    private String shopH5Url;

    public List<Device> getDevices() {
        return devices;
    }

    public int getHas_new_mini_app() {
        return has_new_mini_app;
    }

    public int getIs_system_update() {
        return is_system_update;
    }

    public String getService_im_no() {
        return service_im_no;
    }

    public String getShopH5Url() {
        return shopH5Url;
    }

    /**
     * Any nonzero value counts as true, so 2 or -1 also report a new mini app; 0, which is also
     * the result of a missing key, reports none.
     */
    public boolean hasNewMiniApp() {
        return has_new_mini_app != 0;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public void setHas_new_mini_app(int has_new_mini_app) {
        this.has_new_mini_app = has_new_mini_app;
    }

    public void setIs_system_update(int is_system_update) {
        this.is_system_update = is_system_update;
    }

    public void setService_im_no(String service_im_no) {
        this.service_im_no = service_im_no;
    }

    @Override
    @NonNull
    public String toString() {
        return "MainListNews{" +
                "is_system_update=" + is_system_update +
                ", has_new_mini_app=" + has_new_mini_app +
                "devices=" + devices +
                ", service_im_no='" + service_im_no + '\'' +
                '}';
    }
}
