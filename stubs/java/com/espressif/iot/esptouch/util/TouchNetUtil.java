// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch.util).
package com.espressif.iot.esptouch.util;

public class TouchNetUtil {
    private TouchNetUtil() {
    }

    /** "aa:bb:cc:dd:ee:ff" as six bytes; a missing or malformed BSSID gives an empty array. */
    public static byte[] parseBssid2bytes(String bssid) {
        if (bssid == null) {
            return new byte[0];
        }
        String[] parts = bssid.split(":");
        if (parts.length != 6) {
            return new byte[0];
        }
        byte[] bytes = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        return bytes;
    }
}
