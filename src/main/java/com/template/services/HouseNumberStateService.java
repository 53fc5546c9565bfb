package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.HouseNumberState;

import java.time.LocalDate;
import java.util.List;

/**
 * 房间状态表 服务类
 */
public interface HouseNumberStateService extends IService<HouseNumberState> {
    /**
     * 与[start, end]有交集的房间状态，houseNumberIds为逗号分隔的房间id
     */
    List<HouseNumberState> houseNumberStateList(LocalDate start, LocalDate end, String houseNumberIds);
}
