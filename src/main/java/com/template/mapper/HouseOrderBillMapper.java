package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.HouseOrderBill;

/**
 * 订单毕账表 Mapper
 */
public interface HouseOrderBillMapper extends BaseMapper<HouseOrderBill> {
}
