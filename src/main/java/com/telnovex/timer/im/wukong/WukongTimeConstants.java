/*
 * Defines an expiry of 30 days, which is 2,592,000 seconds.
 */
package com.telnovex.timer.im.wukong;

public final class WukongTimeConstants {
    public static final int EXPIRY_SECONDS = 30 * 24 * 60 * 60;
}
