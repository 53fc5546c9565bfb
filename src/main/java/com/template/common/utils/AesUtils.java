/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * base64 text. The one-argument overloads use the built-in key, and the two-argument ones take any
 * key. A key's UTF-8 bytes must be 16, 24 or 32 long, or cipher initialisation throws.
 */
package com.template.common.utils;

import lombok.SneakyThrows;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * AES加解密（AES/ECB/PKCS5Padding，密文为base64）
 */
public class AesUtils {
    /**
     * 密码与user_head使用的密钥
     */
    private static final String KEY = "gh7Kq2Lm9Xw4Tz6B";

    public static String encrypt(String content) {
        return encrypt(content, KEY);
    }

    public static String decrypt(String content) {
        return decrypt(content, KEY);
    }

    /**
     * SneakyThrows lets checked cipher exceptions, such as a bad key length or bad padding, escape
     * without a throws clause.
     */
    @SneakyThrows
    public static String encrypt(String content, String key) {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    @SneakyThrows
    public static String decrypt(String content, String key) {
        // The base64 text is decoded before decryption, so malformed input throws
        // IllegalArgumentException before the cipher runs.
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(content));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's bytes are used directly as the AES key, with no derivation step.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
