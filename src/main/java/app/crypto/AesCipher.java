/*
 * Holds a pair of AES Cipher objects, one for encryption and one for decryption. Both are built
 * once in the constructor from the same key, optional IV and transformation string, and are then
 * reused for every call. transform encrypts and decrypt decrypts, each with a single doFinal call.
 * Setup failures surface as IllegalArgumentException, while per-call failures print a stack trace
 * and return null.
 */
package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密（默认ECB模式）
 */
public class AesCipher implements CipherTransform {
    /**
     * Used by the key-only constructor. The key-and-IV constructor switches to CBC with PKCS5
     * padding.
     */
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public final byte[] key;
    public final byte[] iv;
    public final String transformation;
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public AesCipher(byte[] key) {
        this(key, null, TRANSFORMATION);
    }
    public AesCipher(byte[] key, String transformation) {
        this(key, null,transformation);
    }

    public AesCipher(byte[] key, byte[] iv) {
        this(key, iv, "AES/CBC/PKCS5Padding");
    }

    /**
     * Both ciphers are initialised here, so an unknown transformation or a key that is not 16, 24
     * or 32 bytes long throws IllegalArgumentException before the object exists.
     */
    public AesCipher(byte[] key, byte[] iv, String transformation) {
        this.key = key;
        this.iv = iv;
        this.transformation = transformation;
        encryptCipher = createEncryptCipher();
        decryptCipher = createDecryptCipher();
    }



    @Override
    public byte[] transform( byte[] input ) {
        try {
            // doFinal resets the cipher to its initialised state, which lets the same instance
            // serve the next call.
            byte[] encryptData = encryptCipher.doFinal(input);
            return encryptData;
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final Cipher createDecryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            // A null IV selects the key-only init. A non-null IV is wrapped in IvParameterSpec.
            if (iv == null) {
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                 InvalidKeyException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

    public final Cipher createEncryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            if (iv == null) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                 InvalidKeyException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] decrypt(byte[] encryptData) {
        try {
            return decryptCipher.doFinal(encryptData);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
