/*
 * Declares read-only routes for room status under /auto/house-number-state: a paged status list, a
 * paged 21-day calendar, and the details of one room.
 */
package com.template.api;

import com.template.model.result.CommonResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 房间状态接口
 */
@RequestMapping("/auto/house-number-state")
public interface HouseNumberStateAPI {

    /**
     * keyWord and houseType are optional filters; page and size default to 1 and 10.
     */
    @GetMapping("/page")
    CommonResult page(String keyWord, String houseType, @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int size);

    /**
     * 21天日历，datetime格式 yyyy-MM-dd，为空时从今天开始
     */
    @GetMapping("/calendarPage")
    CommonResult calendarPage(String datetime, String keyWord, String houseType,
                              @RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int size);

    /**
     * houseNumberId selects the single room to show.
     */
    @GetMapping("/particular")
    CommonResult particular(String houseNumberId);
}
