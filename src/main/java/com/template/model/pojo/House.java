/*
 * A room type row with name, kind, base price, count, area, times, visibility, configuration and
 * picture, plus the shared audit fields.
 */
package com.template.model.pojo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 房型表
 */
@Data
public class House extends BaseEntity {
    private Integer id;
    private String roomName;
    /**
     * 房间类型（1:全日房，2：钟点房）
     */
    private Integer roomType;
    private BigDecimal roomPrice;
    private Integer number;
    private String roomArea;
    private String roomLiveTime;
    private String receivingTime;
    private String visible;
    private String roomConfiguration;
    private String roomPicture;
}
