package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.HouseLock;

/**
 * 锁表 服务类
 */
public interface HouseLockService extends IService<HouseLock> {
}
