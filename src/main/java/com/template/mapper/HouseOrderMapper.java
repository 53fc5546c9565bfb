package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.HouseOrder;

/**
 * 酒店订单表 Mapper
 */
public interface HouseOrderMapper extends BaseMapper<HouseOrder> {
}
