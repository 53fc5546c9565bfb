/*
 * A status period for one room from startTime to endTime, both stored as text, optionally tied to
 * an order through orderNumber.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 房间状态表
 */
@Data
public class HouseNumberState extends BaseEntity {
    private Integer id;
    private String houseNumberId;
    private Integer status;
    private String startTime;
    private String endTime;
    private String orderNumber;
}
