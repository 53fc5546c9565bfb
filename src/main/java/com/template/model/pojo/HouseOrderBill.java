/*
 * Links an order, through hotelOrderId, to its starting water and electricity readings.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 订单毕账表
 */
@Data
public class HouseOrderBill {
    private Integer id;
    private Integer hotelOrderId;
    private String startOfWater;
    private String startOfElectric;
}
