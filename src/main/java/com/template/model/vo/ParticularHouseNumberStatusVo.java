/*
 * Holds one room number's status, occupant, stay dates, payment and meter readings for display,
 * with Lombok @Data generating the accessors.
 */
package com.template.model.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 某间门牌号状态信息显示
 **/

@Data
public class ParticularHouseNumberStatusVo {
    private String statusBar;
    private String houseNumber;
    private String houseName;
    private int houseType;
    private String name;
    /**
     * The stay dates are Date objects, while checkTime, stateTime and endTime are plain strings.
     */
    private Date liveTime;
    private Date leaveTime;
    private BigDecimal payPrice;
    private String checkTime;
    private String startElectric;
    private String startWater;
    private String electricQuantity;
    private String stateTime;
    private String endTime;
    private int houseStatus;
}
