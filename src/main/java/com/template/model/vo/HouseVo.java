/*
 * Adds an id to the fields inherited from HousedetailsVo for list display.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 房型列表显示
 **/
@Data
public class HouseVo extends HousedetailsVo {
    private Integer id;
}
