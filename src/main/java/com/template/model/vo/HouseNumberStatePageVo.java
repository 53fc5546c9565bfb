/*
 * Combines one calendar room type with its list of per-date prices.
 */
package com.template.model.vo;

import lombok.Data;

import java.util.List;

/**
 * 日历页房型及每日价格
 **/
@Data
public class HouseNumberStatePageVo {
    private CalendarPageVo calendarPageVo;
    private List<HousePriceVo> housePriceVos;
}
