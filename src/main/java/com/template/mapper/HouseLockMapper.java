package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.HouseLock;

/**
 * 锁表 Mapper
 */
public interface HouseLockMapper extends BaseMapper<HouseLock> {
}
