/*
 * A user row that exposes only its integer id.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 用户表
 */
@Data
public class Users {
    private Integer id;
}
