/*
 * Shared audit and soft-delete columns that MyBatis-Plus fills automatically: creation fields on
 * insert, update fields on both insert and update. Because deleted is a logical-delete field,
 * MyBatis-Plus turns deletes into updates that set it to 1 and adds a deleted = 0 condition to its
 * generated queries.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableLogic;
import lombok.Data;

import java.util.Date;

/**
 * 公共字段，由MyMetaObjectHandler自动填充
 */
@Data
public class BaseEntity {
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Date updateTime;
    /**
     * Filled only on insert, so later updates never overwrite the creator.
     */
    @TableField(fill = FieldFill.INSERT)
    private String createUser;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String updateUser;
    /**
     * 逻辑删除（0：未删除，1：已删除）
     */
    @TableLogic
    @TableField(fill = FieldFill.INSERT)
    private Integer deleted;
}
