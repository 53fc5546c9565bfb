package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.House;

/**
 * 房型表 Mapper
 */
public interface HouseMapper extends BaseMapper<House> {
}
