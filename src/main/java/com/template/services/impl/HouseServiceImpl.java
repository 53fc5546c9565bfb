/*
 * Reads room types. It returns a filtered page converted to HouseVo, or one type's details as a
 * HousedetailsVo whose room numbers are read through HouseNumberMapper and joined into one
 * comma-separated string.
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
import com.template.model.vo.HouseVo;
import com.template.model.vo.HousedetailsVo;
import com.template.services.HouseService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class HouseServiceImpl extends ServiceImpl<HouseMapper, House> implements HouseService {
    @Autowired
    private HouseNumberMapper houseNumberMapper;

    @Override
    public PageUtils<HouseVo> getPage(int page, int size, int type, String keyWord) {
        LambdaQueryWrapper<House> wrapper = new LambdaQueryWrapper<>();
        // type 0 drops the type filter and a blank keyWord drops the name filter, so getPage(1,
        // 10, 0, null) pages every type; keyWord matches anywhere in the name.
        wrapper.eq(type != 0, House::getRoomType, type)
                .like(StringUtils.hasText(keyWord), House::getRoomName, keyWord);
        IPage<HouseVo> result = page(new Page<>(page, size), wrapper).convert(house -> {
            HouseVo vo = new HouseVo();
            // Copies the properties that share a name and a compatible type from House into the
            // view; the rest stay unset.
            BeanUtils.copyProperties(house, vo);
            return vo;
        });
        return new PageUtils<>(result);
    }

    @Override
    public HousedetailsVo details(String houseId) {
        House house = getById(houseId);
        if (house == null) {
            // An unknown id gives null rather than an error, so callers must check for it.
            return null;
        }
        HousedetailsVo vo = new HousedetailsVo();
        BeanUtils.copyProperties(house, vo);
        //该房型下的房间号
        List<HouseNumber> list = houseNumberMapper.selectList(new LambdaQueryWrapper<HouseNumber>().eq(HouseNumber::getHouseId, houseId));
        // Rooms are joined in the order the query returns them: rooms 101 and 102 give "101,102",
        // and a type with no rooms gives an empty string.
        vo.setRoomIds(list.stream().map(HouseNumber::getRoomNumber).collect(Collectors.joining(",")));
        return vo;
    }
}
