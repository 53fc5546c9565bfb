package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.PermissionSetting;

/**
 * 权限设置表 服务类
 */
public interface PermissionSettingService extends IService<PermissionSetting> {
}
