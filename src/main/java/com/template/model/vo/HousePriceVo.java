/*
 * Pairs a date string with the room-type price on that date.
 */
package com.template.model.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 某日房型价格
 **/
@Data
public class HousePriceVo {
    private String date;
    private BigDecimal price;
}
