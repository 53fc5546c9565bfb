/*
 * One room type row on the calendar page: id, name, kind and price.
 */
package com.template.model.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 日历页房型信息
 **/
@Data
public class CalendarPageVo {
    private String houseId;
    private String roomName;
    private Integer roomType;
    private BigDecimal price;
}
