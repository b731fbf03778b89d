package com.telnovex.timer.model;

/**
 * Mute state of a family chat; action is "1" when muted.
 */
public class SilentInfo {
    private String action;

    public String getAction() {
        return action;
    }
}
