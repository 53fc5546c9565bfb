package com.template.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 房间前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/auto/house-number")
public class HouseNumberController {

}
