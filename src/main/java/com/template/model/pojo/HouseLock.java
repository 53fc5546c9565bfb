/*
 * Links a room, by houseNumberId, to its door-lock device identifier.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 锁表
 */
@Data
public class HouseLock {
    private Integer id;
    private String houseNumberId;
    /**
     * 门锁设备编号(luid)
     */
    private String equipmentType;
}
