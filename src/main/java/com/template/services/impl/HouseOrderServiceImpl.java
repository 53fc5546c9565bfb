/*
 * Prices a room order. It loads the room type, and for any type other than 1 it charges the base
 * price times the number of rooms. For type 1 it walks each night of the stay, takes a matching
 * price setting in place of the base price, adds up the nights and multiplies by the rooms.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.common.utils.DateUtil;
import com.template.mapper.HouseOrderMapper;
import com.template.model.pojo.House;
import com.template.model.pojo.HouseOrder;
import com.template.model.pojo.HousePrice;
import com.template.services.HouseOrderService;
import com.template.services.HousePriceService;
import com.template.services.HouseService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HouseOrderServiceImpl extends ServiceImpl<HouseOrderMapper, HouseOrder> implements HouseOrderService {
    @Autowired
    private HouseService houseService;

    @Autowired
    private HousePriceService housePriceService;

    @Override
    public BigDecimal getHouseOrderPrice(int houseOrderNumber, String userId, String houseId, String liveTime, String leaveTime) {
        House house = houseService.getById(houseId);
        BigDecimal rooms = new BigDecimal(houseOrderNumber);
        //钟点房按单价
        if (house.getRoomType() != 1) {
            return house.getRoomPrice().multiply(rooms);
        }
        //全日房：从入住日到离开日前一天，每晚取当日价格（价格设置优先）
        LocalDate live = LocalDate.parse(liveTime.substring(0, 10));
        LocalDate leave = LocalDate.parse(leaveTime.substring(0, 10));
        List<HousePrice> housePrices = housePriceService.housePrice(live, leave, houseId);
        BigDecimal total = BigDecimal.ZERO;
        // Nights run from the live day up to, but not including, the leave day; if leave is not
        // after live the loop is skipped and the total is zero.
        for (LocalDate day = live; day.isBefore(leave); day = day.plusDays(1)) {
            BigDecimal price = house.getRoomPrice();
            Date date = DateUtil.parseDateOnly(day.toString());
            // When several settings cover one day, the last in the list wins. Take base 200 and a
            // 300 setting that isEffectiveDate accepts for 01-04 and 01-05: a stay from 01-03 to
            // 01-06 sums 200+300+300 = 800, and 2 rooms give 1600.
            for (HousePrice housePrice : housePrices) {
                String[] split = housePrice.getSetDate().split(",");
                if (DateUtil.isEffectiveDate(date, DateUtil.parseDateOnly(split[0]), DateUtil.parseDateOnly(split[1]))) {
                    price = housePrice.getPrice();
                }
            }
            total = total.add(price);
        }
        return total.multiply(rooms);
    }
}
