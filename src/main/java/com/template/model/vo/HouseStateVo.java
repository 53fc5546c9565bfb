/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this room-state holder.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 各单位房间状态
 **/
@Data
public class HouseStateVo {
   private int houseNumberId;
   private String houseId;
   private String houseNumber;
   /**
    * Boxed Integer, so it can be null, unlike the int houseNumberId, which defaults to 0.
    */
   private Integer houseStatus;
   private String houseType;
   private String status;
   private String houseName;
   private String reserveName;
   private String reserveLiveTime;
   private String reserveLeaveTime;

}
