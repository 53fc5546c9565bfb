package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.HouseOrder;

import java.math.BigDecimal;

/**
 * 酒店订单表 服务类
 */
public interface HouseOrderService extends IService<HouseOrder> {
    /**
     * 订单价格：全日房按每晚当日价格累加，钟点房按单价，再乘房间数量
     */
    BigDecimal getHouseOrderPrice(int houseOrderNumber, String userId, String houseId, String liveTime, String leaveTime);
}
