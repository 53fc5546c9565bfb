package com.template.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 维修系统用户管理表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/auto/users")
public class UsersController {

}
