/*
 * Carries the id of a repair-system user and the freeze state to set, both rejected by validation
 * when missing.
 */
package com.repair.model.request;

import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 冻结/解冻参数
 */
@Data
public class freezeRepairAdminRequest {
    @NotBlank(message = "id不能为空")
    private String id;
    @NotNull(message = "状态不能为空")
    private Integer statu;
}
