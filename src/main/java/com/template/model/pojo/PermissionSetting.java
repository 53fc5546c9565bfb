/*
 * Stores one admin's room-type permission codes, keyed by that admin's id.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 权限设置表，id为管理员id
 */
@Data
public class PermissionSetting {
    private Integer id;
    /**
     * 房型管理权限（0：全部，1：新增，2：修改，3：删除）
     */
    private String houseTypeManagement;
}
