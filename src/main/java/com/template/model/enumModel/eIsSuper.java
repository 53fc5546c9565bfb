/*
 * Names the stored value 1 that marks a super administrator.
 */
package com.template.model.enumModel;

/**
 * 是否超级管理员
 */
public enum eIsSuper {
    Super(1);

    private final int value;

    eIsSuper(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
