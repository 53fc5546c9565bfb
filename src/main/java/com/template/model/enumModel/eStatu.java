/*
 * Names the stored value 1 that marks a user as frozen.
 */
package com.template.model.enumModel;

/**
 * 冻结状态
 */
public enum eStatu {
    Freeze(1);

    private final int value;

    eStatu(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
