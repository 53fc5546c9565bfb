/*
 * Converts any value to int through its trimmed text and returns 0 for null; non-numeric text
 * throws NumberFormatException.
 */
package com.template.common.utils;

/**
 * 类型转换工具
 */
public class Func {
    /**
     * 转为int，null为0
     */
    public static int parseInt(Object value) {
        return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
    }
}
