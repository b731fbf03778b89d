/*
 * Shared HTTP status constants: 200 as an int and a string, and 409 as a string.
 */
package com.telnovex.timer.net;

public class HttpCode {
    public static final int CODE_200 = 200;
    public static final String Code200 = "200";
    public static final String Code409 = "409";
}
