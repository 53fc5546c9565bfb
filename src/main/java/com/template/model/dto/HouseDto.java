/*
 * Wraps a room type with a list of room numbers and an admin id for the create and update routes.
 */
package com.template.model.dto;

import com.template.model.pojo.House;
import lombok.Data;

import java.util.List;

/**
 * 房型新增/修改参数
 */
@Data
public class HouseDto {
    private House house;
    private List<String> roomNumbers;
    private Integer adminId;
}
