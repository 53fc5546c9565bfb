/*
 * Carries a room listing's details for display; Lombok @Data writes the accessors, and the Swagger
 * annotations describe each field in the generated API docs.
 */
package com.template.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 楼栋房间详细信息显示
 **/

@Data
public class HousedetailsVo {


    //房间信息
    @ApiModelProperty("房间名称")
    private String roomName;

    /**
     * A primitive int, so an unset value reads as 0, which matches neither listed code.
     */
    @ApiModelProperty("房间类型（1:全日房，2：钟点房）")
    private int roomType;

    @ApiModelProperty("房间单价")
    private BigDecimal roomPrice;

    @ApiModelProperty("房间数量")
    private Integer number;

    @ApiModelProperty("房间面积")
    private String roomArea;

    @ApiModelProperty("居住时长(状态为钟点房时才有)")
    private String roomLiveTime;

    @ApiModelProperty("营业时间receiving_time")
    private String receivingTime;

    /**
     * Kept as a String, so these numeric codes travel as text.
     */
    @ApiModelProperty("可见类型（0：全部，1:学生，2：教职工，3：校友，4：访客，5：临时人员，6：其他，7：领导）")
    private String visible;

    @ApiModelProperty("房间配置")
    private String roomConfiguration;

    @ApiModelProperty("房间图片")
    private String roomPicture;

    /**
     * Has no annotation, so the API docs give it no description.
     */
    private String roomIds;
}
