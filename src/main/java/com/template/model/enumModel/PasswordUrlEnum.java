/*
 * Holds relative paths of door-lock service endpoints, read through getUrl.
 */
package com.template.model.enumModel;

/**
 * 门锁接口地址
 */
public enum PasswordUrlEnum {
    Device_Info("/device/info");

    private final String url;

    PasswordUrlEnum(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
