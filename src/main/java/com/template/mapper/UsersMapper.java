package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.Users;

/**
 * 用户表 Mapper
 */
public interface UsersMapper extends BaseMapper<Users> {
}
