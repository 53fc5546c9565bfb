/*
 * Returns the 32-character lowercase hex MD5 digest of a string's UTF-8 bytes; a null input
 * throws.
 */
package com.template.common.utils;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * MD5摘要（32位小写）
 */
public class MD5 {
    public static String getMD5(String content) {
        return DigestUtils.md5DigestAsHex(content.getBytes(StandardCharsets.UTF_8));
    }
}
