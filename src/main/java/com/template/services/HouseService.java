package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.House;
import com.template.model.result.PageUtils;
import com.template.model.vo.HouseVo;
import com.template.model.vo.HousedetailsVo;

/**
 * 房型表 服务类
 */
public interface HouseService extends IService<House> {
    /**
     * 房型分页，type为0时查全部，keyWord模糊匹配房型名称
     */
    PageUtils<HouseVo> getPage(int page, int size, int type, String keyWord);

    /**
     * 房型详情，roomIds为该房型下的房间号，逗号分隔
     */
    HousedetailsVo details(String houseId);
}
