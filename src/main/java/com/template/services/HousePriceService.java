package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.HousePrice;

import java.time.LocalDate;
import java.util.List;

/**
 * 房型价格设置表 服务类
 */
public interface HousePriceService extends IService<HousePrice> {
    /**
     * 与[start, end]有交集的房型价格，houseIds为逗号分隔的房型id
     */
    List<HousePrice> housePrice(LocalDate start, LocalDate end, String houseIds);
}
