package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.PermissionSetting;

/**
 * 权限设置表 Mapper
 */
public interface PermissionSettingMapper extends BaseMapper<PermissionSetting> {
}
