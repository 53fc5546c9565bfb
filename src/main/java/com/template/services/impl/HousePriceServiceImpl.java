/*
 * Finds the price settings of the given room types whose date range shares at least one day with
 * the requested range.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.HousePriceMapper;
import com.template.model.pojo.HousePrice;
import com.template.services.HousePriceService;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class HousePriceServiceImpl extends ServiceImpl<HousePriceMapper, HousePrice> implements HousePriceService {

    @Override
    public List<HousePrice> housePrice(LocalDate start, LocalDate end, String houseIds) {
        //set_date 格式为 yyyy-MM-dd,yyyy-MM-dd
        LambdaQueryWrapper<HousePrice> wrapper = new LambdaQueryWrapper<>();
        // SUBSTRING_INDEX, a MySQL function, takes the first and last date of set_date, and the
        // dates are compared as text, which sorts correctly for zero-padded yyyy-MM-dd. A setting
        // of '2030-01-04,2030-01-05' matches start 2030-01-01 and end 2030-01-21.
        wrapper.in(HousePrice::getHouseId, Arrays.asList(houseIds.split(",")))
                .apply("SUBSTRING_INDEX(set_date, ',', 1) <= {0}", end.toString())
                .apply("SUBSTRING_INDEX(set_date, ',', -1) >= {0}", start.toString());
        return list(wrapper);
    }
}
