package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.HouseNumber;
import com.template.model.result.PageUtils;
import com.template.model.vo.CalendarPageVo;
import com.template.model.vo.HouseStateVo;

import java.util.Date;

/**
 * 房间表 服务类
 */
public interface HouseNumberService extends IService<HouseNumber> {
    /**
     * 房间及其在date时刻的状态与预约信息分页
     */
    PageUtils<HouseStateVo> houseStatePage(String keyWord, String houseType, int page, int size, Date date);

    /**
     * 日历页房型分页
     */
    PageUtils<CalendarPageVo> houseStateCalendarPage(String keyWord, String houseType, int page, int size);
}
