/*
 * Declares the order routes under /auto/house-order: one quotes the price for a stay from query
 * parameters, the other creates an order from a JSON body.
 */
package com.template.api;

import com.template.model.dto.EstablishOrderDto;
import com.template.model.result.CommonResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 酒店订单接口
 */
@RequestMapping("/auto/house-order")
public interface HouseOrderAPI {

    /**
     * houseOrderNumber defaults to 0 when omitted; the stay times are passed on as raw strings.
     */
    @GetMapping("/price")
    CommonResult getHouseOrderPrice(@RequestParam(defaultValue = "0") int houseOrderNumber, String userId, String houseId, String liveTime, String leaveTime);

    @PostMapping("/establish")
    CommonResult establishOrder(@RequestBody EstablishOrderDto establishOrderDto);
}
