package com.telnovex.timer.model;

/**
 * A how-to video: its title and address.
 */
public class Video {
    private String name;
    private String video_address;

    public String getName() {
        return name;
    }

    public String getVideo_address() {
        return video_address;
    }
}
