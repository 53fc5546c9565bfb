/*
 * Serves two paged room-state views. The first hands filtering and the state lookup for one date
 * to a custom HouseNumberMapper query. The second pages House room types rather than single rooms,
 * and maps each one to a CalendarPageVo carrying its id as text, its name, its type and its base
 * price.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.HouseMapper;
import com.template.mapper.HouseNumberMapper;
import com.template.model.pojo.House;
import com.template.model.pojo.HouseNumber;
import com.template.model.result.PageUtils;
import com.template.model.vo.CalendarPageVo;
import com.template.model.vo.HouseStateVo;
import com.template.services.HouseNumberService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class HouseNumberServiceImpl extends ServiceImpl<HouseNumberMapper, HouseNumber> implements HouseNumberService {
    /**
     * Needed because baseMapper here is HouseNumberMapper, while the calendar page reads the house
     * table.
     */
    @Autowired
    private HouseMapper houseMapper;

    @Override
    public PageUtils<HouseStateVo> houseStatePage(String keyWord, String houseType, int page, int size, Date date) {
        // MyBatis-Plus Page numbers start at 1; PageUtils wraps the IPage the mapper returns.
        return new PageUtils<>(baseMapper.houseStatePage(new Page<>(page, size), keyWord, houseType, date));
    }

    @Override
    public PageUtils<CalendarPageVo> houseStateCalendarPage(String keyWord, String houseType, int page, int size) {
        LambdaQueryWrapper<House> wrapper = new LambdaQueryWrapper<>();
        // Each filter is added only when its text is non-blank, so a null or empty keyWord and
        // houseType page every room type.
        wrapper.like(StringUtils.hasText(keyWord), House::getRoomName, keyWord)
                .eq(StringUtils.hasText(houseType), House::getRoomType, houseType);
        IPage<CalendarPageVo> result = houseMapper.selectPage(new Page<>(page, size), wrapper).convert(house -> {
            CalendarPageVo vo = new CalendarPageVo();
            // Appending an empty string turns the id into text, and a null id becomes "null".
            vo.setHouseId(house.getId() + "");
            vo.setRoomName(house.getRoomName());
            vo.setRoomType(house.getRoomType());
            vo.setPrice(house.getRoomPrice());
            return vo;
        });
        return new PageUtils<>(result);
    }
}
