/*
 * Carries a string event key and an optional string value, with the static constants naming the
 * keys defined here. Instances come only from the getInstance factories because both constructors
 * are private, and value stays "" when the one-argument form is used.
 */
package com.telnovex.timer.model;

public class EventBusMessage {
    public static final String NEW_MESSAGE = "new_message";
    public static final String UpdateHabit = "updateHabit";
    public static final String DeviceInfoChanged = "deviceInfoChanged";
    public static final String UpdateSchedule = "updateSchedule";

    public String msg;
    public String value = "";

    private EventBusMessage(String msg) {
        this.msg = msg;
    }

    private EventBusMessage(String msg, String value) {
        this.msg = msg;
        this.value = value;
    }

    public static EventBusMessage getInstance(String msg) {
        return new EventBusMessage(msg);
    }

    public static EventBusMessage getInstance(String msg, String value) {
        return new EventBusMessage(msg, value);
    }
}
