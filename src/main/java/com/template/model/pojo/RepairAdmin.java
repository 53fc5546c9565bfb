/*
 * A repair-system user account with the shared audit fields. Its id is generated by MyBatis-Plus
 * on insert, and account, password and username must be non-blank when validated.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 维修系统用户管理表
 */
@Data
public class RepairAdmin extends BaseEntity {
    /**
     * ASSIGN_ID makes MyBatis-Plus fill in a generated id when id is null on insert.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    @NotBlank(message = "账号不能为空")
    private String account;
    @NotBlank(message = "密码不能为空")
    private String password;
    @NotBlank(message = "用户名不能为空")
    private String username;
    /**
     * Optional, with no validation rule.
     */
    private String phone;
    /**
     * 是否超级管理员（0：否，1：是）
     */
    private Integer isSuper;
    /**
     * 状态（0：未冻结，1：冻结）
     */
    private Integer statu;
}
