/*
 * A price for one room type, valid over the range in setDate, which holds two comma-separated
 * yyyy-MM-dd dates.
 */
package com.template.model.pojo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 房型价格设置表
 */
@Data
public class HousePrice {
    private Integer id;
    private String houseId;
    private BigDecimal price;
    /**
     * 价格生效日期区间，格式 yyyy-MM-dd,yyyy-MM-dd
     */
    private String setDate;
}
