/*
 * Decrypts base64 ciphertext with a caller-supplied key by delegating to AesUtils.
 */
package com.template.common.utils;

/**
 * AES解密（base64密文）
 */
public class AES {
    public static String decryptFromBase64(String data, String key) {
        return AesUtils.decrypt(data, key);
    }
}
