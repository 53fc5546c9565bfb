package com.template.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  订单毕账管理
 */
@RestController
@RequestMapping("/auto/house-order-bill")
public class HouseOrderBillController {
}
