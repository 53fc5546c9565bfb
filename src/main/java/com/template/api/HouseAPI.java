/*
 * Declares the REST routes for room types under /auto/house: create, paged listing, details,
 * update and delete, each answering with a CommonResult.
 */
package com.template.api;

import com.template.model.dto.HouseDto;
import com.template.model.result.CommonResult;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 房型管理接口
 */
@RequestMapping("/auto/house")
public interface HouseAPI {

    /**
     * 新增房型，请求体加密
     */
    @PostMapping("/save")
    CommonResult save(@RequestBody HouseDto houseDto);

    /**
     * page and size default to 1 and 10 and type defaults to 0 when omitted; keyWord is optional.
     */
    @GetMapping("/page")
    CommonResult getPage(@RequestParam(defaultValue = "1") int page, @RequestParam(defaultValue = "10") int size,
                         @RequestParam(defaultValue = "0") int type, String keyWord);

    @GetMapping("/details")
    CommonResult details(String houseId);

    @PostMapping("/update")
    CommonResult update(@RequestBody HouseDto houseDto);

    /**
     * adminId is a required query parameter, so a request without it fails binding before the
     * handler runs.
     */
    @DeleteMapping("/delete")
    CommonResult delete(String houseId, @RequestParam int adminId);
}
