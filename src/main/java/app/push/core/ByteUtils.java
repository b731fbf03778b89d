/*
 * Byte helpers: shiftBytes shifts every byte in place, left for a negative count and right
 * otherwise, and xorBytes combines two equal-length arrays into a new one.
 */
package app.push.core;

public class ByteUtils {
    public static byte[] shiftBytes(byte[] bytes, int num) {
        if (bytes == null) {
            return bytes;
        }
        for (int i = 0; i < bytes.length; i++) {
            if (num < 0) {
                // A negative num shifts left by its magnitude and truncates to 8 bits, so
                // (byte)0x41 with num -1 becomes (byte)0x82.
                bytes[i] = (byte) (bytes[i] << (-num));
            } else {
                // The right shift is arithmetic on the sign-extended byte, so (byte)0x80 >> 1
                // stays negative as (byte)0xC0.
                bytes[i] = (byte) (bytes[i] >> num);
            }
        }
        return bytes;
    }

    public static byte[] xorBytes(byte[] bytes1, byte[] bytes2) {
        if (bytes1 == null) {
            return null;
        }
        // Mismatched lengths return null rather than a partial result.
        if (bytes2.length != bytes1.length) {
            return null;
        }
        int len = bytes1.length;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (bytes1[i] ^ bytes2[i]);
        }
        return result;
    }
}
