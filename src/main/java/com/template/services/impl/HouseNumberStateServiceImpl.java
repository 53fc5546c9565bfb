/*
 * Fetches the state intervals of the given rooms that touch any calendar day from start to end, in
 * a single query.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.HouseNumberStateMapper;
import com.template.model.pojo.HouseNumberState;
import com.template.services.HouseNumberStateService;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class HouseNumberStateServiceImpl extends ServiceImpl<HouseNumberStateMapper, HouseNumberState> implements HouseNumberStateService {

    @Override
    public List<HouseNumberState> houseNumberStateList(LocalDate start, LocalDate end, String houseNumberIds) {
        LambdaQueryWrapper<HouseNumberState> wrapper = new LambdaQueryWrapper<>();
        // houseNumberIds is split on commas, so "1,2" gives ["1","2"]. For start = end =
        // 2030-01-02 the query keeps rows with start_time < 2030-01-03 and end_time >= 2030-01-02,
        // which catches stays that begin late on the 2nd.
        wrapper.in(HouseNumberState::getHouseNumberId, Arrays.asList(houseNumberIds.split(",")))
                .lt(HouseNumberState::getStartTime, end.plusDays(1))
                .ge(HouseNumberState::getEndTime, start);
        return list(wrapper);
    }
}
