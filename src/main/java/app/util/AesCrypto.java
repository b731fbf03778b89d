/*
 * Encrypts and decrypts strings with AES in CBC mode, using key and IV strings whose
 * platform-default bytes become the key and IV. encrypt pads the plaintext with zero bytes up to a
 * whole block and returns Base64. decrypt decodes that, deciphers it and trims trailing zero
 * bytes. Both return null on any exception after printing its stack trace.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC helper with zero padding and Base64 encoding.
 */
public class AesCrypto {

    public static String decrypt(String value, String key, String iv) {
        try {
            // Empty input returns at once, so the cipher, key and IV are never used for it.
            if (value.isEmpty()) {
                return value;
            }
            byte[] encrypted1 = Base64.decode(value, 0);
            Cipher cipher2 = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            // 2 is Cipher.DECRYPT_MODE. The zero bytes that encrypt appended are removed from the result.
            cipher2.init(2, keyspec, ivspec);
            byte[] original = cipher2.doFinal(encrypted1);
            int end = original.length;
            // Example: 20 bytes of text padded to 32 come back with the 12 trailing zeros cut,
            // leaving the original 20.
            while (end > 0 && original[end - 1] == 0) {
                end--;
            }
            return new String(original, 0, end);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String value, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = value.getBytes();
            int plaintextLength = dataBytes.length;
            // Rounds up to the next multiple of the block size (16 for AES): 20 bytes become 32,
            // 32 stay 32, and 0 stays 0.
            if (plaintextLength % blockSize != 0) {
                plaintextLength += (blockSize - (plaintextLength % blockSize));
            }
            // A new byte array starts zeroed, so every byte past the copied data is padding.
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(1, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(plaintext);
            return Base64.encodeToString(encrypted, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
