package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.RepairAdmin;

/**
 * 维修系统用户管理表 Mapper
 */
public interface RepairAdminMapper extends BaseMapper<RepairAdmin> {
}
