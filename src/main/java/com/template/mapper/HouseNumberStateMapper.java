package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.HouseNumberState;

/**
 * 房间状态表 Mapper
 */
public interface HouseNumberStateMapper extends BaseMapper<HouseNumberState> {
}
