package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.HousePrice;

/**
 * 房型价格设置表 Mapper
 */
public interface HousePriceMapper extends BaseMapper<HousePrice> {
}
