// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch.util).
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
    private ByteUtil() {
    }

    /** The text as UTF-8 bytes. */
    public static byte[] getBytesByString(String string) {
        return string == null ? new byte[0] : string.getBytes(StandardCharsets.UTF_8);
    }
}
