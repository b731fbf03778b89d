package com.telnovex.timer.model;

/**
 * One entry of an award/punish bill: value and its time "yyyy-MM-dd HH:mm:ss".
 */
public class AwardPunishBill {
    private String value;
    private String time;

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
