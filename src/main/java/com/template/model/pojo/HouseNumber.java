/*
 * A physical room belonging to a room type through houseId, with its room number, two status
 * fields and an electricity type.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 房间表
 */
@Data
public class HouseNumber extends BaseEntity {
    private Integer id;
    private String roomNumber;
    private String houseId;
    private Integer houseStatus;
    /**
     * 房间状态（1：空闲，2：预约，3：入住...）
     */
    private Integer status;
    private String electricType;
}
