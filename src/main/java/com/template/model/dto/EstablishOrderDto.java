/*
 * Carries the order-creation JSON: user and room type, number of rooms, amount paid, stay times as
 * text, booker name and phone, and number of days.
 */
package com.template.model.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 创建订单参数
 */
@Data
public class EstablishOrderDto {
    private String userId;
    private String houseId;
    private Integer houseOrderNumber;
    private BigDecimal payPrice;
    private String reserveLiveTime;
    private String reserveLeaveTime;
    private String reserveName;
    private String reservePhone;
    private Integer liveDay;
}
