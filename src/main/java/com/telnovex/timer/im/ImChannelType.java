package com.telnovex.timer.im;

/**
 * IM channel type: one-on-one or group.
 */
public enum ImChannelType {
    PERSONAL,
    GROUP;

    /**
     * Returns a new array on every call, in declaration order.
     */
    public static ImChannelType[] allValues() {
        return new ImChannelType[] { PERSONAL, GROUP };
    }
}
