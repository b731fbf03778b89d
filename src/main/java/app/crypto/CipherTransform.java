/*
 * Single-method contract that turns one byte array into another, such as by encryption.
 */
package app.crypto;

/**
 * 字节数据转换器（如加密）
 */
public interface CipherTransform {
    byte[] transform( byte[] input);
}
