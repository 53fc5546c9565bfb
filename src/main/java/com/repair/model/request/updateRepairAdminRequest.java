/*
 * Holds the id and the editable fields sent to update a repair-system user.
 */
package com.repair.model.request;

import lombok.Data;

/**
 * 编辑参数
 */
@Data
public class updateRepairAdminRequest {
    private String id;
    private String username;
    private String phone;
    private String password;
}
