/*
 * Pairs a date string with the number of free rooms on that date.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 某日空闲房间数
 **/
@Data
public class HouseNumberStateDateVo {
    private String date;
    private int count;
}
