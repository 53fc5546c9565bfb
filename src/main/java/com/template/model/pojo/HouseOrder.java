/*
 * A hotel order row with order number and status, room type and room, booker details and planned
 * stay as text, and actual guest and check-in time. It also holds the price, room count, day count
 * and amount paid.
 */
package com.template.model.pojo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 酒店订单表
 */
@Data
public class HouseOrder extends BaseEntity {
    private Integer id;
    /**
     * The room-state query matches this value against HouseNumberState.orderNumber to attach
     * booking details to a room.
     */
    private String orderNumber;
    private String orderStatus;
    private String houseId;
    private String houseNumberId;
    private String reserveName;
    private String reservePhone;
    private String reserveLiveTime;
    private String reserveLeaveTime;
    private String liveName;
    private Date liveTime;
    private BigDecimal price;
    private Integer houseOrderNumber;
    private Integer liveDay;
    private BigDecimal payPrice;
}
