package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.HouseOrderBill;

/**
 * 订单毕账表 服务类
 */
public interface HouseOrderBillService extends IService<HouseOrderBill> {
}
